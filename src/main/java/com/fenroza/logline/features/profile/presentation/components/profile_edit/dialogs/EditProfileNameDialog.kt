/*
 * Shows an alert dialog for renaming the profile while the caller's boolean state is true. The
 * text field edits a local copy seeded from the current name, and only OK passes that copy to the
 * view model and shows a confirmation toast. OK, Cancel and dismissing the dialog each set the
 * shared flag false, which removes the dialog on the next composition.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs

import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel

@Composable
fun EditProfileNameDialog(
    openEditProfileNameDialog: MutableState<Boolean>,
    profileName: String?,
    profileViewModel: ProfileViewModel
) {
    if (openEditProfileNameDialog.value) {

        // Read here because LocalContext is only readable during composition, not inside the click
        // handler that shows the toast.
        val context = LocalContext.current
        // A null name starts as an empty field; since this state lives inside the if, it is
        // dropped on close and reseeded from profileName on the next open.
        var textInput by remember { mutableStateOf(profileName ?: "") }
        // Resolved during composition because stringResource cannot be called from the onClick
        // lambda.
        val toastText = stringResource(id = R.string.name_updated_toast)

        AlertDialog(
            onDismissRequest = { openEditProfileNameDialog.value = false },
            confirmButton = {
                Button(onClick = {
                    openEditProfileNameDialog.value = false
                    profileViewModel.updateProfileName(textInput)
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()

                }) { Text("OK") }
            },
            dismissButton = {
                Button(onClick = {
                    openEditProfileNameDialog.value = false
                }) { Text("Cancel") }
            },
            title = { Text(text = stringResource(id = R.string.edit_name_title)) },
            text = {
                OutlinedTextField(value = textInput,
                    onValueChange = { textInput = it },
                    singleLine = true)
            }
        )
    }

}
