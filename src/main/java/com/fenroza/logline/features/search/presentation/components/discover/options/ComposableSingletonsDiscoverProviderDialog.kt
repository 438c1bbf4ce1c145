package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R

/**
 * This object contains a composable function for the label used inside DiscoverProviderDialog
 * component.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDiscoverProviderDialog {
  /**
   * The RowScope receiver matches Row-based slot content such as a button. A single field instance
   * is reused on each recomposition.
   */
  @JvmField val closeButtonText: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(id = R.string.close_button_text)) }
}
