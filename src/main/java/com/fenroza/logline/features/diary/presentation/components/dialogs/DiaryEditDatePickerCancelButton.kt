/*
 * Cancel label for the date picker; the RowScope receiver means it only compiles inside row
 * content such as a Material3 button slot.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditDatePickerCancelButton() {
    Text(stringResource(R.string.cancel_button_text))
}
