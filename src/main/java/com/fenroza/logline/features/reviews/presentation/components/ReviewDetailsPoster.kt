/*
 * Shows a movie poster as a fixed-size, clickable card. The poster URL first goes through
 * MovieHelper, then loads asynchronously, and a placeholder drawable is shown if loading fails.
 * Any tap on the card calls the caller's onPosterPressed callback.
 */
package com.fenroza.logline.features.reviews.presentation.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper

@Composable
fun ReviewDetailsPoster(
    movieTitle: String,
    posterUrl: String?,
    onPosterPressed: () -> Unit
) {
    val moviePosterUrl = MovieHelper.processPosterUrl(posterUrl)
    // The transparent container color lets only the image show within the card's 200 by 133 dp
    // bounds.
    Card(
        onClick = { onPosterPressed() },
        modifier = Modifier
            .height(200.dp)
            .width(133.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
    ) {
        AsyncImage(
            model = moviePosterUrl,
            contentDescription = movieTitle + stringResource(id = R.string.poster_description_appendage),
            error = painterResource(id = R.drawable.movie_poster_placeholder),
        )
    }
}
