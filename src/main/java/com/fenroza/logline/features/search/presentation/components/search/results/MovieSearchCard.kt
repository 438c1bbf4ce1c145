/*
 * Shows one movie in the search results as a tappable card, with the poster on the left, the title
 * and release year stacked beside it, and a divider underneath. MovieHelper first turns the Movie
 * into display values: a year taken from the release date and a processed poster URL. Tapping the
 * row navigates to the movie screen, passing the movie id in the route.
 */
package com.fenroza.logline.features.search.presentation.components.search.results

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import coil.compose.AsyncImage

import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.navigation.domain.model.Screen

@Composable
fun MovieSearchCard(navController: NavController, movie: Movie) {
    // Kept as a String because that is the form handed to withArgs when building the route below.
    val id = movie.id.toString()
    val title = movie.title
    val releaseYear = MovieHelper.extractYear(movie.releaseDate)
    val posterUrl = MovieHelper.processPosterUrl(movie.posterUrl)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before clickable, so the outer padding is not tappable; of the fixed 100dp
        // height, 8dp top and 8dp bottom leave 84dp for the poster and text.
        Row(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
                .padding(start = 12.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
                .clickable {
                    navController.navigate(Screen.MovieScreen.withArgs(id))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // Coil loads the poster asynchronously and shows the placeholder drawable until then;
            // the description is the title joined directly to the string resource, with no
            // separator added here.
            AsyncImage(
                model = posterUrl,
                contentDescription = title + stringResource(R.string.poster_description),
                modifier = Modifier.padding(4.dp),
                placeholder = painterResource(R.drawable.movie_poster_placeholder)
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title stops at two lines, and any text beyond that is clipped.
                Text(
                    text = title,
                    modifier = Modifier.padding(4.dp),
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium
                )

                Text(
                    text = releaseYear,
                    modifier = Modifier.padding(4.dp),
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        // The divider sits under each card's row and separates neighbouring results in the list.
        HorizontalDivider()
    }
}
