/*
 * Shows a confirmation dialog asking whether to discard unsaved diary edits. The dialog only
 * exists while show is true. The Discard button calls onDiscard. The Cancel button and a tap
 * outside the dialog both call onCancel. The dialog never hides itself, so the caller must set
 * show to false in these callbacks.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
internal fun DiaryEditDiscardDialog(show: Boolean, onDiscard: () -> Unit, onCancel: () -> Unit) {
    // When show is false nothing is composed, so the dialog disappears as soon as the caller
    // clears the flag.
    if (show) {
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                Button(onClick = onDiscard) { Text(stringResource(R.string.discard_button_text)) }
            },
            dismissButton = {
                Button(onClick = onCancel) { Text(stringResource(R.string.cancel_button_text)) }
            },
            title = {
                Text(stringResource(R.string.diary_discard_changes_dialog_title))
            },
            text = {
                Text(stringResource(R.string.diary_discard_changes_dialog_text))
            },
        )
    }
}
