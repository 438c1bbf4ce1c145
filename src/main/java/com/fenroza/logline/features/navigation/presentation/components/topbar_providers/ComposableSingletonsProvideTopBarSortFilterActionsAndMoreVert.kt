package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Holds the composable lambdas for the filter and "more options" icons of the top bar actions.
 */
object ComposableSingletonsProvideTopBarSortFilterActionsAndMoreVert {
  /* This lambda displays a filter list icon with a content description and a white tint.
   */
  internal val filterIcon: @Composable () -> Unit = {
      Icon(
          Icons.Default.FilterList,
          contentDescription = stringResource(R.string.filter_icon_description),
          tint = Color.White)
  }

  /* This lambda displays the "more options" icon, a vertical ellipsis (three dots),
   * with a content description and a white tint.
   */
  internal val moreVertIcon: @Composable () -> Unit = {
      Icon(
          Icons.Default.MoreVert,
          contentDescription = stringResource(R.string.more_vert_icon_description),
          tint = Color.White)
  }
}
