/*
 * Renders a confirm dialog for deleting a list while visible is true. It holds no state: the
 * caller owns visible and must set it false from onDelete or onCancel, or the dialog stays open. A
 * back press or an outside tap calls onCancel, the same as the cancel button.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Suppress("ktlint:standard:function-naming")
@Composable
fun DeleteListDialog(
    visible: Boolean,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    // When visible is false, nothing is composed, so the dialog is removed on the next
    // recomposition.
    if (visible) {
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = { Button(onClick = onDelete) { Text(text = stringResource(R.string.delete_list_text)) } },
            dismissButton = { Button(onClick = onCancel) { Text(text = stringResource(R.string.cancel_button_text)) } },
            title = { Text(text = stringResource(R.string.delete_list_dialog_title)) },
            text = { Text(stringResource(R.string.delete_list_dialog_text)) },
        )
    }
}
