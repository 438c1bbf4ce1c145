/*
 * Holds one shared composable lambda that draws the edit pencil icon with a localized content
 * description.
 */
package com.fenroza.logline.features.profile.presentation.screen_profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Suppress("ComposableName")
internal object ComposableSingletonsProfileView {
  /**
   * Because this is a var, the lambda can be reassigned, and later compositions draw whatever it
   * holds.
   */
  internal var editIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Edit,
      contentDescription = stringResource(R.string.edit_icon_description)
    )
  }

}
