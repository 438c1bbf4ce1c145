/*
 * Discard label rendered as Text inside RowScope content, taking its wording from the
 * discard_button_text string resource at composition.
 */
package com.fenroza.logline.features.diary.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun RowScope.DiaryEditDiscardButton() {
    Text(stringResource(R.string.discard_button_text))
}
