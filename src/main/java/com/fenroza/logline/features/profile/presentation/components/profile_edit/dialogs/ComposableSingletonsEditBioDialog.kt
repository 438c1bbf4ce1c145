/*
 * Holds prebuilt composable lambdas for the bio dialog's save and cancel button labels and its
 * title; each one renders a localized string resource through Text.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object ComposableSingletonsEditBioDialog {
    /**
     * This is a RowScope extension so it fits a Button content slot.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save_button_text))
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel_button_text))
    }

    /**
     * There is no receiver here, which matches a dialog title slot.
     */
    val editBioTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.edit_bio_text))
    }
}
