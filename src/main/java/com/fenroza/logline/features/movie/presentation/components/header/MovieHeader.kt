/*
 * Draws the top of a movie screen: a clickable poster card on the left, and beside it a column
 * with the title, a year-and-runtime line and the toolbar. Display values are derived once from
 * the nullable details and shared by the poster description and the texts. The view model and
 * database are not used here, only passed on to the toolbar.
 */
package com.fenroza.logline.features.movie.presentation.components.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieViewModel
import com.fenroza.logline.room_database.LoglineDatabase

@Composable
fun MovieHeader(
    details: MovieDetails?,
    movieViewModel: MovieViewModel,
    db: LoglineDatabase,
    onPosterClick: () -> Unit
) {
    // A null details object or a null title both show "N/A".
    val title = details?.title ?: "N/A"
    val poster = MovieHelper.processPosterUrl(details?.posterPath)
    val year = MovieHelper.extractYear(details?.releaseDate)
    val runtime = details?.runtime.toString()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 200 by 133 dp keeps roughly a 2:3 poster shape (133 / 200 ≈ 0.67); the whole card
        // forwards taps to onPosterClick.
        Card(
            onClick = { onPosterClick() },
            modifier = Modifier
                .height(200.dp)
                .width(133.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            // The placeholder drawable shows until Coil loads the poster; the description appends
            // the string resource straight after the title.
            AsyncImage(
                model = poster,
                contentDescription = title + stringResource(R.string.poster_description_appendage),
                placeholder = painterResource(R.drawable.movie_poster_placeholder)
            )
        }
        Column(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge
            )

            // A zero-size Spacer padded 4 dp on every side adds an 8 dp gap.
            Spacer(modifier = Modifier.padding(4.dp))

            // For example, year 1999 and runtime 136 give "1999 | 136 min".
            Text(
                text = "$year | $runtime min",
                style = MaterialTheme.typography.bodyMedium
            )

            MovieHeaderToolbar(details, movieViewModel, db)
        }
    }
}
