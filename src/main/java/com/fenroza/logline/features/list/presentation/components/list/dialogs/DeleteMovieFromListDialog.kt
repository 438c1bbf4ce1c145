/*
 * This composes a confirm or cancel alert only while isVisible is true. The caller owns that flag
 * and changes it in the two callbacks.
 */
package com.fenroza.logline.features.list.presentation.components.list.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * Asks before a swiped movie leaves the list. The caller hides it in onConfirm and onDismiss.
 */
@Composable
fun DeleteMovieFromListDialog(
    isVisible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (isVisible) {
        // onDismiss serves both the cancel button and onDismissRequest, so a tap outside the
        // dialog or the back button counts as cancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Button(onClick = onConfirm) { Text(text = stringResource(R.string.list_delete_movie_dialog_confirm)) }
            },
            dismissButton = {
                Button(onClick = onDismiss) { Text(text = stringResource(R.string.cancel_button_text)) }
            },
            title = { Text(text = stringResource(R.string.list_delete_movie_dialog_title)) },
            text = { Text(text = stringResource(R.string.list_delete_movie_dialog_text)) }
        )
    }
}
