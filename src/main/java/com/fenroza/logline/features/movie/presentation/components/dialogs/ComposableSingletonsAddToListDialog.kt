package com.fenroza.logline.features.movie.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each field re-exposes one holder object's lambda, so every caller gets the same instance.
 */
object ComposableSingletonsAddToListDialog {
	internal val lambda_1: @Composable RowScope.() -> Unit = ComposableSingletonsAddToListDialog1.lambda1

	internal val lambda_2: @Composable RowScope.() -> Unit = ComposableSingletonsAddToListDialog2.lambda2

	internal val lambda_3: @Composable () -> Unit = ComposableSingletonsAddToListDialog3.lambda3

	internal val lambda_4: @Composable RowScope.() -> Unit = ComposableSingletonsAddToListDialog4.lambda4
}
