/*
 * Lets the user pick a new date for a diary entry in a Material 3 date picker dialog, starting
 * from watchDateTime. The dialog is composed only while isVisible is true. Confirming converts the
 * selected epoch millis back to LocalDateTime through DateHelper and passes it to onAccept.
 * Cancelling or dismissing calls onCancel. Nothing here clears isVisible, so the caller must hide
 * the dialog after either callback.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.fenroza.logline.features.core.presentation.utils.DateHelper
import java.time.LocalDateTime

@ExperimentalMaterial3Api
@Composable
fun DiaryEditDatePickerDialog(
    watchDateTime: LocalDateTime,
    isVisible: Boolean,
    onAccept: (value: LocalDateTime) -> Unit,
    onCancel: () -> Unit,
) {
    if (isVisible) {
        // The state is remembered inside the visible branch, so each reopening reseeds it from the
        // current watchDateTime instead of keeping an earlier selection.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = DateHelper.convertDateTimeToLong(watchDateTime)
        )

        // derivedStateOf recomposes the button only when the selection changes between null and
        // non-null, not on every date change, and keeps OK disabled while no date is selected.
        val confirmEnabled by remember {
            derivedStateOf { datePickerState.selectedDateMillis != null }
        }

        DatePickerDialog(
            onDismissRequest = { onCancel() },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let {
                            // The null check means a click without a selection does nothing, which
                            // backs up the disabled state.
                            onAccept(
                                DateHelper.convertLongToLocalDateTime(it)
                            )
                        }
                    },
                    enabled = confirmEnabled
                ) {
                    DiaryEditDatePickerOkButton()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { onCancel() }
                ) {
                    DiaryEditDatePickerCancelButton()
                }
            }
        ) {
            DatePicker(
                state = datePickerState,
            )
        }
    }
}
