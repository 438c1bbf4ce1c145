/*
 * Holds two fixed icon lambdas, a close mark and a check mark, each labelled with a localized
 * description, ready to pass as slot content for discard and save controls.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object ComposableSingletonsDiaryEditSaveChangesSection {
    /**
     * Stored once on the object, so every caller shares one lambda; the string lookup still runs
     * on each composition.
     */
    val discardIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.diary_edit_exit_description_text)
        )
    }
    val saveIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = stringResource(R.string.diary_edit_save_description_text)
        )
    }
}
