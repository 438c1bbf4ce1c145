/*
 * OK label for the date picker, callable only within RowScope content; its text comes from the
 * ok_button_text resource.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditDatePickerOkButton() {
    Text(stringResource(R.string.ok_button_text))
}
