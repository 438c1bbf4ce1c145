package com.fenroza.logline.features.list.presentation.components.lists_table.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddListDialog {
    /**
     * Each field is a mutable JVM field, so assigning a new lambda changes what every later reader
     * of it composes.
     */
    @JvmField
    internal var lambda1: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.save_button_text)) }

    @JvmField
    internal var lambda2: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.cancel_button_text)) }

    /**
     * These lambdas have no RowScope receiver. lambda1 and lambda2 do, so those two can only run
     * inside a Row-scoped slot.
     */
    @JvmField
    internal var lambda3: @Composable () -> Unit =
        { Text(stringResource(R.string.add_list_dialog_title)) }

    @JvmField
    internal var lambda4: @Composable () -> Unit =
        { Text(stringResource(R.string.list_dialog_text_field_label)) }
}
