/*
 * Shows the discard-changes dialog body text, resolved through stringResource so the wording
 * follows the current locale.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryDiscardChangesDialogText() {
    Text(text = stringResource(R.string.diary_discard_changes_dialog_text))
}
