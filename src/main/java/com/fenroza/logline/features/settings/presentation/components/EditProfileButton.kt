/*
 * A padded button that navigates the given NavController to the profile edit screen's route; it
 * keeps no state.
 */
package com.fenroza.logline.features.settings.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.R
import com.fenroza.logline.features.navigation.domain.model.Screen

@Composable
fun EditProfileButton(navController: NavController) {
    Button(
        modifier = Modifier.padding(20.dp),
        onClick = { navController.navigate(Screen.ProfileEditScreen.route) }
    ) {
        // The label comes from string resources, so it follows the device language.
        Text(text = stringResource(R.string.edit_profile_text))
    }
}
