/*
 * Draws a movie's poster card for horizontal rows, sharing MovieBrowseCard with the grid card. The
 * modifier passed in sets the width. The poster keeps a 2:3 shape within that width, so the card's
 * height follows its width.
 */
package com.fenroza.logline.features.core.presentation.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.navigation.domain.model.Screen

/**
 * A fixed-width poster card with the title below it, for horizontal rows. A tap opens the movie.
 */
@Composable
fun MovieRowBrowseCard(navController: NavController, movie: Movie) {
    // At 120 dp wide, the poster is 180 dp tall (120 × 3 / 2), with up to two title lines below
    // it.
    MovieBrowseCard(navController, movie, Modifier.width(120.dp))
}

/**
 * The poster and title of a movie in a card of the given width; a tap opens the movie's screen.
 */
@Composable
internal fun MovieBrowseCard(navController: NavController, movie: Movie, modifier: Modifier) {
    // The route built from movie.id must fit the MovieScreen route plus "/{movieId}" pattern
    // registered in the NavHost.
    Card(
        onClick = { navController.navigate(Screen.MovieScreen.withArgs(movie.id)) },
        modifier = modifier
    ) {
        Column {
            // contentDescription appends the string resource directly to the title with no
            // separator, so any spacing must be in the resource. When loading fails, the
            // placeholder drawable is shown.
            AsyncImage(
                model = MovieHelper.processPosterUrl(movie.posterUrl),
                contentDescription = movie.title + stringResource(R.string.poster_description_appendage),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f),
                contentScale = ContentScale.Crop,
                error = painterResource(R.drawable.movie_poster_placeholder)
            )
            // Capping the title at two lines with an ellipsis bounds the card's height.
            Text(
                text = movie.title,
                modifier = Modifier.padding(6.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
