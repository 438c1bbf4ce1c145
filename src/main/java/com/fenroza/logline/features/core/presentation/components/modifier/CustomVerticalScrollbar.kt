/*
 * Draws a gray scrollbar thumb along a composable's right edge from a ScrollState; an animated
 * alpha fades it in during scrolling, and drawing reads that alpha with the caller-given lengths.
 */
package com.fenroza.logline.features.core.presentation.components.modifier

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.customVerticalScrollbar(
    state: ScrollState,
    contentLength: Dp,
    trackLength: Dp,
    alwaysVisible: Boolean = false,
    thickness: Dp = 4.dp,
): Modifier {
    // Fades in over 150 ms when scrolling starts and out over 500 ms once it stops; alwaysVisible
    // pins alpha at 1.
    val alpha by animateFloatAsState(
        targetValue = if (alwaysVisible || state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
        label = ""
    )
    
    return drawWithContent {
        drawContent()
        
        if (state.maxValue > 0 && (alwaysVisible || alpha > 0f)) {
            val trackSize = trackLength.toPx()
            // Thumb length is the visible fraction of content times the track: a 400 px track over
            // 1600 px content gives a 100 px thumb.
            val barSize = trackSize / contentLength.toPx() * trackSize
            val offset = state.value.toFloat() / state.maxValue * (trackSize - barSize)
            
            drawRect(
                color = Color.Gray,
                topLeft = Offset(size.width - thickness.toPx(), offset),
                size = Size(thickness.toPx(), barSize),
                alpha = alpha
            )
        }
    }
}
