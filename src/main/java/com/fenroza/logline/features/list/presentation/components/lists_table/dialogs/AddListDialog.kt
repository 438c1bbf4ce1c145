/*
 * Shows a modal dialog that asks for a list name while show is true, and reports the result
 * through callbacks. Neither button hides the dialog by itself: it stays visible until the caller
 * sets show to false.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.DialogProperties

/**
 * Save passes the typed text to onSave exactly as entered, and it may be empty.
 */
@Composable
fun AddListDialog(
    show: Boolean,
    onSave: (String) -> Unit,
    onCancel: () -> Unit
) {
    if (show) {
        // The state is remembered inside the show branch, so it leaves composition when the dialog
        // hides, and reopening starts with an empty field.
        var textInput by remember { mutableStateOf("") }
        var isError by remember { mutableStateOf(false) }

        // A back press or a tap outside the dialog calls the same onCancel as the Cancel button.
        AlertDialog(
            onDismissRequest = { onCancel() },
            // Sized by its content: at the platform's dialog width its text field is re-measured without end
            properties = DialogProperties(usePlatformDefaultWidth = false),
            confirmButton = {
                Button(onClick = { onSave(textInput) }) { Text("Save") }
            },
            dismissButton = {
                Button(onClick = { onCancel() }) { Text("Cancel") }
            },
            title = { Text("List name") },
            text = {
                Column {
                    // With singleLine set, the Enter key does not add line breaks to the name.
                    OutlinedTextField(
                        value = textInput,
                        onValueChange = { textInput = it },
                        label = { Text("Name") },
                        singleLine = true,
                    )
                }
            }
        )
    }
}
