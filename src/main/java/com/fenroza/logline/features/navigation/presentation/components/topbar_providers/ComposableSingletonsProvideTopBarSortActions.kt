package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Sort
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Holds the composable lambda that draws the sort icon of the top bar actions.
 */
object ComposableSingletonsProvideTopBarSortActions {
  /* This lambda displays a sort icon with a white tint and a content description
   * for accessibility purposes.
   */
  internal val sortIcon: @Composable () -> Unit = {
      Icon(
          Icons.AutoMirrored.Outlined.Sort,
          contentDescription = stringResource(R.string.sort_icon_description),
          tint = Color.White)
  }
}
