/*
 * Holds one shared composable lambda drawing the localized cancel text, shaped as RowScope content
 * so it fits a button's content slot.
 */
package com.fenroza.logline.features.core.presentation.components.movie_search_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object MovieSearchDialogSingletons {
    
    internal val cancelButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.cancel_button_text))
    }
}
