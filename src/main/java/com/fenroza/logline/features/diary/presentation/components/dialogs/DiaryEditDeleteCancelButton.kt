/*
 * Cancel label for the delete confirmation; it reuses cancel_button_text, so changing that string
 * also changes the other cancel labels.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditDeleteCancelButton() {
    Text(stringResource(R.string.cancel_button_text))
}
