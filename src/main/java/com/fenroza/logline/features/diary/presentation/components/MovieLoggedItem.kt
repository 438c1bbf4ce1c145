/*
 * Draws one row of the diary list from a log and the movie it belongs to, with a 60 by 90 dp
 * poster on the left and a column of text on the right. The poster URL and release year come from
 * MovieHelper and the watch date from DateHelper, so this composable does no formatting of its
 * own. The star line appears only for a positive rating.
 */
package com.fenroza.logline.features.diary.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.DateHelper
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.features.navigation.domain.model.Screen

/**
 * One diary entry: poster, title, year, watch date and rating; a tap opens the movie.
 */
@Composable
fun MovieLoggedItem(
    navController: NavController,
    loggedMovie: LoggedMovie,
    movie: Movie
) {
    // The click comes before the padding, so the tap area also covers the padded strip above and
    // below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navController.navigate(Screen.MovieScreen.withArgs(movie.id)) }
            .padding(vertical = 8.dp)
    ) {
        // A blank or missing poster path gives a null model; a failed load shows the placeholder
        // drawable.
        AsyncImage(
            model = MovieHelper.processPosterUrl(movie.posterUrl),
            contentDescription = movie.title + stringResource(R.string.poster_description_appendage),
            error = painterResource(R.drawable.movie_poster_placeholder),
            modifier = Modifier.height(90.dp).width(60.dp)
        )
        // Padding only at the start keeps the text 16 dp away from the poster.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(text = movie.title, style = MaterialTheme.typography.titleMedium)
            // Shows the first four characters of the release date, or an empty text when the movie
            // has none.
            Text(text = MovieHelper.extractYear(movie.releaseDate), style = MaterialTheme.typography.bodyMedium)
            // Only the date part is shown, in medium style and the device's locale; the time of
            // day is dropped.
            Text(text = DateHelper.formatDateToDisplay(loggedMovie.date), style = MaterialTheme.typography.bodyMedium)
            // A rating of 0 means none, so no star is shown.
            if (loggedMovie.rating > 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = loggedMovie.rating.toString(), style = MaterialTheme.typography.bodyMedium)
                    Icon(
                        imageVector = Icons.Default.StarRate,
                        contentDescription = stringResource(R.string.star_icon_description),
                        modifier = Modifier.size(15.dp),
                        tint = Color.Yellow
                    )
                }
            }
        }
    }
}
