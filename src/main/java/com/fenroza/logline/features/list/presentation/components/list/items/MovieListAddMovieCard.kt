/*
 * Renders one tappable movie row with the poster on the left, the title and release year stacked
 * to its right, and a divider underneath. Tapping the row passes the same movie it was built from
 * to selectMovie. The composable holds no state of its own.
 */
package com.fenroza.logline.features.list.presentation.components.list.items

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

import coil.compose.AsyncImage

import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieHelper

@Composable
fun MovieListAddMovieCard(movie: Movie,
                          selectMovie: (Movie)->Unit
) {
    val title = movie.title
    val year = MovieHelper.extractYear(movie.releaseDate)
    val posterUrl = MovieHelper.processPosterUrl(movie.posterUrl)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before clickable in the chain, so the outer 8dp ring of the 100dp-high row
        // does not respond to taps.
        Row(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
                .padding(8.dp)
                .clickable {
                    selectMovie(movie)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The title and the resource string are joined with no separator, so any spacing has
            // to come from the resource text.
            val posterDescription = title + stringResource(R.string.poster_description_appendage)
            // The error painter appears only when loading fails.
            AsyncImage(
                model = posterUrl,
                contentDescription = posterDescription,
                modifier = Modifier.padding(4.dp),
                error = painterResource(id = R.drawable.movie_poster_placeholder)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // maxLines = 2 keeps a long title from pushing the year further down inside the
                // fixed row height.
                Text(
                    text = title,
                    modifier = Modifier.padding(4.dp),
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = year,
                    modifier = Modifier.padding(4.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }

        // The divider sits outside the clickable Row, so tapping it does not select the movie.
        HorizontalDivider()
    }
}
