package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R

/**
 * This object holds composable functions that are used as a labels within DecadeYearSelection
 * component.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDiscoverDecadeYearSelection {
  /**
   * Kept as one field, so every recomposition reuses the same lambda instance instead of creating
   * a new one.
   */
  @JvmField val anyYearLabel: @Composable () -> Unit =
      { Text(text = stringResource(id = R.string.any_year_label)) }
}
