/*
 * Holds two composable lambdas, a title text and a back-arrow icon, each stored once in an object
 * so every use gets the same lambda instance.
 */
package com.fenroza.logline.features.search.presentation.components.discover.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object ComposableSingletonsDiscoveredMoviesContent {
  /**
   * The title uses the titleSmall style of the current theme.
   */
  internal val discoveredMoviesTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.discovered_movies_title),
        style = MaterialTheme.typography.titleSmall,
    )
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts, and the content description gives
   * screen readers a label.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back_icon_description),
    )
  }
}
