/*
 * Delete label for a button's content, bound to RowScope, drawing its wording from the
 * delete_button_text string resource.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditDeleteButton() {
    Text(stringResource(R.string.delete_button_text))
}
