/*
 * Holds the button labels used by DiscoverOptionSelection as single shared lambdas, each reading
 * its text from string resources when composed.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R

/**
 * This object contains composable functions for various labels used inside DiscoverOptionSelection
 * component.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDiscoverOptionSelection {
  /**
   * The RowScope receiver lets the lambda serve directly as a button content slot.
   */
  @JvmField val resetCapitalLabel: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(id = R.string.reset_capital_label)) }

  @JvmField val discoverMoviesLabel: @Composable RowScope.() -> Unit =
      { Text(text = stringResource(id = R.string.discover_movies_label)) }
}
