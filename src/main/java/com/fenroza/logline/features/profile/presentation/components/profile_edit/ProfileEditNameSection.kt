/*
 * Emits the profile-name row of the edit screen directly into the caller's layout: a label, a
 * button showing the current name with an edit icon, and a divider. Tapping the button only sets
 * the shared openEditProfileNameDialog state to true. Whatever composable reads that state is what
 * shows the dialog and edits the name.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

@Composable
fun ProfileEditNameSection(openEditProfileNameDialog: MutableState<Boolean>, userName: String?) {
    Text(
        text = "Profile Name",
        modifier = Modifier.padding(8.dp),
        style = MaterialTheme.typography.labelLarge,
    )
    ElevatedButton(
        onClick = {
            openEditProfileNameDialog.value = true
        }
    ) {
        // A null name shows the fixed text Anonymous, so the button is never left empty.
        Text(text = userName ?: "Anonymous")
        Spacer(modifier = Modifier.padding(4.dp))
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(id = R.string.edit_icon_description),
        )
    }
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp)
    )
}
