/*
 * Keeps one close-icon lambda without a receiver, so it fits any plain composable slot; the icon
 * has no content description.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMoviePosterPopup {
    val closeIcon:
        @Composable
        () -> Unit =
        @Composable {
            Icon(
                Icons.Default.Close,
                null,
                modifier = Modifier,
            )
        }
}
