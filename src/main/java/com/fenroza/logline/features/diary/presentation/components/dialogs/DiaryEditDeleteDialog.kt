/*
 * Asks the user to confirm deleting a diary entry in an alert dialog shown only while isVisible is
 * true. The confirm button calls onDelete, and the No button calls onCancel. The dialog never
 * changes its own visibility, so the caller must clear isVisible after either callback.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryEditDeleteDialog(
    isVisible: Boolean,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    if (isVisible) {
        // A dismiss request, such as tapping outside or pressing back, is routed to onCancel like
        // No, so an accidental dismiss never deletes.
        AlertDialog(
            onDismissRequest = { onCancel() },
            confirmButton = {
                Button(
                    onClick = { onDelete() }
                ) {
                    Text(
                        text = stringResource(id = R.string.diary_edit_dialog_delete_yes)
                    )
                }
            },
            dismissButton = {
                Button(
                    onClick = { onCancel() }
                ) {
                    Text(
                        text = stringResource(id = R.string.no_text)
                    )
                }
            },
            title = {
                Text(
                    text = stringResource(id = R.string.diary_delete_dialog_title)
                )
            },
            text = {
                Text(
                    text = stringResource(id = R.string.diary_delete_dialog_text)
                )
            },
        )
    }
}
