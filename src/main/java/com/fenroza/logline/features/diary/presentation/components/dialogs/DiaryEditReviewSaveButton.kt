/*
 * Save label for the review dialog, only callable in RowScope content, with its wording taken from
 * the save_button_text string resource.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditReviewSaveButton() {
    Text(stringResource(R.string.save_button_text))
}
