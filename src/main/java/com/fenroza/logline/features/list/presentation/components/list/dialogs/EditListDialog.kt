package com.fenroza.logline.features.list.presentation.components.list.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.fenroza.logline.R

/**
 * A dialog for editing a list's name and ranked state.
 *
 * @param initialListName Initial value of the name text field.
 * @param initialIsRanked Initial ranked state.
 * @param isVisible Dialog will not be displayed, if value is set [false].
 * @param onSave Callback, triggered on save button clicked. Delivers current state of title
 * and ranked information.
 * @param onCancel Perform cancel action.
 */
@Composable
fun EditListDialog(
    initialListName: String,
    initialIsRanked: Boolean,
    isVisible: Boolean,
    onSave: (String, Boolean) -> Unit,
    onCancel: () -> Unit
) {
    if (isVisible) {
        // State is remembered only while the dialog is shown, so each opening starts from the
        // initial values. Changing initialListName while it is open does not reset the field.
        var listName by remember { mutableStateOf(initialListName) }
        // No setter exists, so onSave always receives initialIsRanked.
        val movieIsRanked by remember { mutableStateOf(initialIsRanked) }

        // The dialog never hides itself. After onSave or onCancel the caller must set isVisible to
        // false.
        AlertDialog(
            onDismissRequest = { onCancel() },
            // Sized by its content: at the platform's dialog width its text field is re-measured without end
            properties = DialogProperties(usePlatformDefaultWidth = false),
            title = {
                Text(text = stringResource(id = R.string.edit_list_text))
            },
            text = {
                Column {
                    // Whatever is typed, including an empty or blank title, reaches onSave
                    // untrimmed.
                    OutlinedTextField(
                        value = listName,
                        onValueChange = { listName = it },
                        singleLine = true,
                        label = {
                            Text(text = stringResource(id = R.string.list_dialog_text_field_label))
                        }
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        onSave(listName, movieIsRanked)
                    }
                ) {
                    Text(text = stringResource(id = R.string.save_button_text))
                }
            },
            dismissButton = {
                Button(
                    onClick = { onCancel() }
                ) {
                    Text(text = stringResource(id = R.string.cancel_button_text))
                }
            }
        )
    }
}
