/*
 * Renders one reviewed diary entry as a tappable card: a title line with the release year and an
 * optional star rating, then the poster beside the review text, then a divider. Tapping anywhere
 * on the card navigates to the review detail screen for this entry. The entry's id, rating and
 * review text come from the LoggedMovie, while the title, release date and poster come from the
 * Movie.
 */
package com.fenroza.logline.features.reviews.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.features.navigation.domain.model.Screen

/**
 * The opt-in is required because FlowRow is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReviewItem(
    reviewedLogItem: LoggedMovie,
    movie: Movie,
    navController: NavController,
) {
    val loggedItemId = reviewedLogItem.id
    val rating = reviewedLogItem.rating

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier.fillMaxSize().clickable {
                // The route is built by withArgs from the entry id captured above, so the detail
                // screen opens the same logged item.
                navController.navigate(Screen.ReviewDetailScreen.withArgs(loggedItemId))
            },
    ) {
        // FlowRow lets the rating block wrap onto a second line when the title is too long to
        // share a row with it.
        FlowRow(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        ) {
            // For example, if extractYear returns 1995 for a movie titled Heat, this shows "Heat
            // (1995)".
            Text(
                text = movie.title.plus(" (" + MovieHelper.extractYear(movie.releaseDate) + ")"),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.padding(start = 8.dp))
            // Only a positive rating shows the star and number, so a rating of 0 leaves just the
            // title.
            if (rating > 0) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        Icons.Default.StarRate,
                        contentDescription = stringResource(R.string.star_icon_description),
                        modifier =
                            Modifier
                                .size(15.dp)
                                .align(Alignment.CenterVertically),
                        tint = Color.Yellow,
                    )
                    Text(
                        text = rating.toString(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        Row(
            modifier = Modifier.height(150.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The URL is passed through processPosterUrl first, and the placeholder drawable is
            // drawn if the image fails to load.
            AsyncImage(
                model = MovieHelper.processPosterUrl(movie.posterUrl),
                contentDescription = stringResource(R.string.poster_description),
                error = painterResource(id = R.drawable.movie_poster_placeholder),
            )
            Spacer(modifier = Modifier.padding(all = 8.dp))
            // The review is cut at seven lines with an ellipsis, and the Row's fixed 150 dp height
            // also bounds it.
            Text(
                text = reviewedLogItem.review,
                overflow = TextOverflow.Ellipsis,
                maxLines = 7,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The top padding keeps the divider clear of the poster row and separates this card from
        // the next one in a list.
        HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
    }
}
