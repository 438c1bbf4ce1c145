/*
 * Shows a dialog with a ten-line text field for editing a diary review. It is composed only while
 * show is true. Typed text stays in local state and reaches the caller only through onSave when
 * Save is pressed. Cancel and a dismiss both call onCancel, which drops the typed text.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

@Composable
internal fun DiaryEditReviewDialog(
    review: String,
    show: Boolean,
    onSave: (String) -> Unit,
    onCancel: () -> Unit,
) {
    if (show) {
        // Because remember sits inside the if, this state leaves composition when show turns
        // false, so reopening starts again from review. Without a key, a new review value does not
        // replace the text while the dialog stays open.
        var textInput by remember { mutableStateOf(review) }

        // The label choice depends on the original review, not on textInput, so it does not change
        // as the user types. The fixed 400.dp height and equal minLines and maxLines keep the
        // layout the same size.
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                Button(onClick = { onSave(textInput) }) { Text(stringResource(R.string.save_button_text)) }
            },
            modifier = Modifier.height(400.dp),
            dismissButton = {
                Button(onClick = onCancel) { Text(stringResource(R.string.cancel_button_text)) }
            },
            title = {
                Text(stringResource(R.string.diary_edit_review_dialog_title))
            },
            text = {
                OutlinedTextField(
                    value = textInput,
                    onValueChange = { textInput = it },
                    label = {
                        Text(
                            stringResource(
                                if (review.isEmpty()) R.string.diary_edit_review_dialog_label_empty else R.string.diary_edit_review_dialog_label
                            )
                        )
                    },
                    maxLines = 10,
                    minLines = 10
                )
            }
        )
    }
}
