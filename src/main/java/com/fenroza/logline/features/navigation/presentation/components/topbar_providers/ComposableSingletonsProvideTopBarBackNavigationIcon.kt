package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Holds the composable lambda used as the top bar back navigation icon.
 */
object ComposableSingletonsProvideTopBarBackNavigationIcon {
  /* This lambda displays an arrow back icon with a content description from a string resource.
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(
          Icons.AutoMirrored.Outlined.ArrowBack,
          contentDescription = stringResource(R.string.back_icon_description))
  }
}
