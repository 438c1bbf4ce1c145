/*
 * Shows the poster enlarged over a dimmed full-screen layer while the caller's Boolean state is
 * true. Opening and closing are only writes to that state, and recomposition does the rest. A tap
 * anywhere on the layer, the poster included, or on the close button sets the state back to false.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper

/**
 * The movie's poster over the whole screen while openPosterPopup is true; a tap closes it.
 */
@Composable
fun MoviePosterPopup(
    openPosterPopup: MutableState<Boolean>,
    posterPath: String?
) {
    // Returning early puts nothing in the layout, so the screen below gets its taps again.
    if (!openPosterPopup.value) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.85f))
            .clickable { openPosterPopup.value = false },
        contentAlignment = Alignment.Center
    ) {
        // The placeholder shows while the image loads. The path is turned into a URL by
        // MovieHelper.processPosterUrl.
        AsyncImage(
            model = MovieHelper.processPosterUrl(posterPath),
            contentDescription = stringResource(R.string.poster_content_description),
            placeholder = painterResource(R.drawable.movie_poster_placeholder),
            modifier = Modifier.padding(16.dp)
        )
        // The button sits in the layer's top end corner. Its icon has no description of its own.
        IconButton(
            onClick = { openPosterPopup.value = false },
            modifier = Modifier.align(Alignment.TopEnd),
            content = ComposableSingletonsMoviePosterPopup.closeIcon
        )
    }
}
