/*
 * Renders the delete dialog's title as plain Text, with its wording looked up from string
 * resources at composition time.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryDeleteDialogTitle() {
    Text(text = stringResource(R.string.diary_delete_dialog_title))
}
