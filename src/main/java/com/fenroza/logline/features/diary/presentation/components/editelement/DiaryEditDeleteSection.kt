/*
 * Renders a text button with a localized delete label and a trash icon, and hands taps to the
 * caller without confirming or deleting anything itself.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Composable
fun DiaryEditDeleteSection(
    onButtonPressed: () -> Unit
) {
    TextButton(
        onClick = onButtonPressed
    ) {
        // weight(1f) fills the row's spare width so the icon sits at the trailing edge, as in the
        // date section.
        Text(
            text = stringResource(R.string.diary_edit_delete_section_text),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        // Decorative only, since the text already names the action.
        Icon(Icons.Default.Delete, null)
    }
}
