package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Holds the composable lambda that draws the filter icon of the top bar actions.
 */
object ComposableSingletonsProvideTopBarSortFilterActions {
  /* This lambda displays a filter list icon with a white tint and a content description
   * for accessibility.
   */
  internal val filterIcon: @Composable () -> Unit = {
      Icon(
          Icons.Default.FilterList,
          contentDescription = stringResource(R.string.filter_icon_description),
          tint = Color.White)
  }
}
