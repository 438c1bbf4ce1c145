/*
 * Shows the discard-changes dialog title text, resolved through stringResource so translated
 * wording follows the current configuration.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryDiscardChangesDialogTitle() {
    Text(text = stringResource(R.string.diary_discard_changes_dialog_title))
}
