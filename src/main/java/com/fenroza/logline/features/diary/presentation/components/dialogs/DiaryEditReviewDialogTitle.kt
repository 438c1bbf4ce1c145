/*
 * Renders the review dialog's title as plain Text, resolving diary_edit_review_dialog_title from
 * string resources when composed.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryEditReviewDialogTitle() {
    Text(text = stringResource(R.string.diary_edit_review_dialog_title))
}
