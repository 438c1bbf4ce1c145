/*
 * Puts two tonal icon buttons at the ends of a full-width row, discard on the start side and save
 * on the end side, and calls the matching callback when one is pressed.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The discard and save buttons at the foot of a diary editor.
 */
@Composable
fun DiaryEditSaveChangesSection(
    onSaveClick: () -> Unit,
    onDiscardClick: () -> Unit
) {
    // With two children, SpaceBetween pushes them to opposite edges and leaves the gap in the
    // middle.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        FilledTonalIconButton(onClick = onDiscardClick, content = ComposableSingletonsDiaryEditSaveChangesSection.discardIcon)
        FilledTonalIconButton(onClick = onSaveClick, content = ComposableSingletonsDiaryEditSaveChangesSection.saveIcon)
    }
}
