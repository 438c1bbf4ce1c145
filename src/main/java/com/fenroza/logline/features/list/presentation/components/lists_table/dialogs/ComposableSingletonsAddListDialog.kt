/*
 * Keeps four composable lambdas in one object, each drawing a string resource with Text, so
 * callers can pass the same instance into a slot instead of building a new lambda.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddListDialog {
    @JvmField
    internal var saveButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.save_button_text)) }

    @JvmField
    internal var cancelButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.cancel_button_text)) }

    /**
     * These lambdas have no RowScope receiver. saveButtonText and cancelButtonText do, so those two
     * can only run inside a Row-scoped slot.
     */
    @JvmField
    internal var titleText: @Composable () -> Unit =
        { Text(stringResource(R.string.add_list_dialog_title)) }

    @JvmField
    internal var textFieldLabel: @Composable () -> Unit =
        { Text(stringResource(R.string.list_dialog_text_field_label)) }
}
