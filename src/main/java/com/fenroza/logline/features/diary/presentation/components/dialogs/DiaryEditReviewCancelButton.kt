/*
 * Cancel label for the review dialog; like the other cancel labels it reads cancel_button_text, so
 * all of them show identical wording.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditReviewCancelButton() {
    Text(stringResource(R.string.cancel_button_text))
}
