/*
 * Shows a modal dialog for editing the profile bio while the caller-owned boolean state is true,
 * with a multi-line field seeded from the current bio. Save closes the dialog, passes the typed
 * text to the view model's updateBioText and shows a short toast. Cancel or an outside dismiss
 * only closes it, so the edits are lost. The caller opens the dialog by setting the shared state
 * to true.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs

import android.widget.Toast
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel

@Composable
fun EditBioDialog(
    openEditBioDialog: MutableState<Boolean>,
    currentBioText: String?,
    profileViewModel: ProfileViewModel
) {
    // When the state is false nothing is composed, so the remembered input leaves composition and
    // each new opening starts again from currentBioText.
    if (openEditBioDialog.value) {
        // The context and the toast text are read here because the onClick callback is not
        // composable and cannot call LocalContext or stringResource.
        val context = LocalContext.current
        // A null bio becomes an empty field. Because remember has no key, a change to
        // currentBioText while the dialog is open does not reset the typed text.
        val textInput = remember { mutableStateOf(currentBioText ?: "") }
        val toastMessage = stringResource(R.string.bio_updated_toast)
        // The fixed 400 dp height, with a field of exactly ten lines (minLines and maxLines are
        // both 10), keeps the dialog the same size whatever the bio's length.
        AlertDialog(
            onDismissRequest = {
                openEditBioDialog.value = false
            },
            confirmButton = {
                Button(onClick = {
                    openEditBioDialog.value = false
                    profileViewModel.updateBioText(textInput.value)
                    Toast.makeText(
                        context,
                        toastMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }) {
                    Text(text = stringResource(R.string.save_button_text))
                }
            },
            modifier = Modifier.height(400.dp),
            dismissButton = {
                Button(onClick = {
                    openEditBioDialog.value = false
                }) {
                    Text(text = stringResource(R.string.cancel_button_text))
                }
            },
            title = {
                Text(text = stringResource(R.string.edit_bio_text))
            },
            text = {
                OutlinedTextField(
                    value = textInput.value,
                    onValueChange = { textInput.value = it },
                    readOnly = false,
                    isError = false,
                    singleLine = false,
                    maxLines = 10,

                    minLines = 10
                )
            }
        )
    }
}
