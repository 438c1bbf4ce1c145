package com.fenroza.logline.features.movie.presentation.components.header

import androidx.compose.runtime.Composable

/**
 * Re-exposes the holder's lambda so the toolbar always reuses one instance.
 */
object ComposableSingletonsMovieHeaderToolbar {
	internal val lambda_1: @Composable () -> Unit = ComposableSingletonsMovieHeaderToolbar1.lambda1
}
