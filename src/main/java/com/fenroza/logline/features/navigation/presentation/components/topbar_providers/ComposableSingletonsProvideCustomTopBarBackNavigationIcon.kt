package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Holds the composable lambda used as the custom top bar back navigation icon.
 */
object ComposableSingletonsProvideCustomTopBarBackNavigationIcon {
  /* This lambda displays a back arrow icon with an associated content description.
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(
          Icons.AutoMirrored.Outlined.ArrowBack,
          contentDescription = stringResource(R.string.back_icon_description))
  }
}
