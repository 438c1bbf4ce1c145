/*
 * Renders the delete-confirmation body as plain Text, resolving its wording from the app's string
 * resources at composition.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryDeleteDialogText() {
    Text(text = stringResource(R.string.diary_delete_dialog_text))
}
