/*
 * Shows a "more like this" section on a movie screen. It draws nothing when the list is null.
 * Otherwise it draws a divider, a title, and a horizontally scrolling row of browse cards,
 * followed by some bottom spacing. Each card gets the NavController so it can navigate.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.components.cards.MovieRowBrowseCard

@Composable
fun MovieMoreLikeThis(
    navController: NavController,
    movies: List<Movie>?,
    currentMovieTitle: String?
) {
    // A null list hides the whole section, divider included. An empty list still draws the divider
    // and title above an empty row.
    if (movies == null) return

    HorizontalDivider(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
    )

    Text(
        text = stringResource(R.string.more_like_this_title),
        modifier = Modifier.padding(bottom = 12.dp),
        style = MaterialTheme.typography.titleSmall
    )

    LazyRow {
        // An entry that is filtered out emits nothing, so it leaves no card or gap in the row.
        items(movies) { movie ->
            if (movie.title != currentMovieTitle) { // Check if it's the currently shown movie
                MovieRowBrowseCard(navController = navController, movie = movie)
                // Each shown card is followed by its own spacer, so the last card also has one.
                Spacer(modifier = Modifier.padding(4.dp))
            }
        }
    }

    Spacer(modifier = Modifier.padding(top = 12.dp))
}
