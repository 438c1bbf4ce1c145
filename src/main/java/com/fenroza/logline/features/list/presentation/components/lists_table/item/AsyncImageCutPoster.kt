/*
 * Renders one poster image cropped to a narrow vertical strip so several posters can overlap like
 * stacked cards. A custom layout modifier measures the image at full size, reports a narrower
 * width to its parent and shifts the placed image left. The preceding clipToBounds hides whatever
 * falls outside that reported width.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.fenroza.logline.R

@Composable
fun AsyncImageCutPoster(url: String?) {
    // If loading fails, a null url shows poster_placeholder, while a non-null url that failed
    // shows movie_poster_placeholder.
    AsyncImage(model = url,
        contentDescription = null,
        modifier = Modifier
            .clipToBounds()
                // shows only a 30dp wide slice of the poster, shifted 100px to the left
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Converts 30dp to pixels using the layout scope's density; at density 3.0
                    // this gives 90px.
                    val displayWidth = (density * 30).toInt()
                    val leftCut = 100
                    // Placing at -100 makes the visible strip the image's pixels from 100 to 100 +
                    // displayWidth.
                    layout(displayWidth, placeable.height) { placeable.place(-leftCut, 0) }
                }
    , error = painterResource(
        id = if (url != null) R.drawable.movie_poster_placeholder else R.drawable.poster_placeholder))
}
