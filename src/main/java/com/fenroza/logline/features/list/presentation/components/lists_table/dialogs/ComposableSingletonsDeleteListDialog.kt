/*
 * Holds the delete-list texts as composable lambdas in one object, each resolving a string
 * resource inside Text on every composition. DeleteListDialog shows the same resources through its
 * own inline lambdas.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
object ComposableSingletonsDeleteListDialog {
    @JvmField
    internal var deleteButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.delete_list_text)) }

    /**
     * This field is separate from the add dialog's cancelButtonText, although both read
     * cancel_button_text, so reassigning one leaves the other unchanged.
     */
    @JvmField
    internal var cancelButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.cancel_button_text)) }

    /**
     * These lambdas have no RowScope receiver, unlike deleteButtonText and cancelButtonText.
     */
    @JvmField
    internal var titleText: @Composable () -> Unit =
        { Text(stringResource(R.string.delete_list_dialog_title)) }

    @JvmField
    internal var bodyText: @Composable () -> Unit =
        { Text(stringResource(R.string.delete_list_dialog_text)) }

}
