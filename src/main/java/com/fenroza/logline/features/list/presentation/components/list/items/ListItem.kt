/*
 * This lays out a fixed-height row with a poster and a text column for one movie and navigates to
 * the movie screen on tap. MovieHelper turns the stored poster path into a loadable URL and the
 * release date into a year.
 */
package com.fenroza.logline.features.list.presentation.components.list.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * One movie of a list: poster, title and release year. Tapping it opens the movie.
 */
@Composable
fun ListItem(navController: NavController, movie: Movie, modifier: Modifier) {
    // Modifiers apply in order. The caller's modifier goes first, then the 100 dp height, then 8
    // dp padding, and clickable comes after the padding. So taps register only inside the padded
    // area, not on its 8 dp border.
    Row(
        modifier = modifier
            .height(100.dp)
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // The movie's id becomes the route argument through withArgs.
                navController.navigate(Screen.MovieScreen.withArgs(movie.id))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // If the image fails to load, the placeholder drawable is drawn instead. The description
        // is the title followed by a string resource.
        AsyncImage(
            model = MovieHelper.processPosterUrl(movie.posterUrl),
            contentDescription = movie.title + stringResource(R.string.poster_description_appendage),
            modifier = Modifier.padding(4.dp),
            error = painterResource(id = R.drawable.movie_poster_placeholder)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // At most two lines of title are shown, and the row height stays 100 dp regardless.
            Text(
                text = movie.title,
                modifier = Modifier.padding(4.dp),
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = MovieHelper.extractYear(movie.releaseDate),
                modifier = Modifier.padding(4.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
