package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.runtime.Composable

/**
 * Holds the empty composable lambda used when the top bar shows no navigation icon.
 */
object ComposableSingletonsProvideTopBarNoNavigationIcon {
  /**
   * Draws nothing, leaving the navigation icon slot empty.
   */
  internal val emptyIcon: @Composable () -> Unit = {}
}
