/*
 * Shows an info icon that, when tapped, opens a plain tooltip holding a card with the TMDB credits
 * text. A coroutine scope is remembered along with the tooltip state because show() suspends, so
 * it can't be called directly from the click handler.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/**
 * An info icon whose tooltip credits TMDB as the source of the movie data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieSourceReference() {
    // isPersistent keeps the tooltip open until it is dismissed, instead of letting it hide after
    // a timeout.
    val tooltipState = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()

    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = ComposableSingletonsMovieSourceReference.creditsTooltip,
        state = tooltipState
    ) {
        IconButton(
            onClick = { scope.launch { tooltipState.show() } },
            content = ComposableSingletonsMovieSourceReference.infoIcon
        )
    }
}
