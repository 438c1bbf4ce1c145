package com.fenroza.logline.features.list.presentation.components.list.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * Display user options for editing the selected item or deleting it.
 *
 * @param isVisible Bottom sheet will not be displayed, if value is set [false].
 * @param onClose Dismiss bottom sheet.
 * @param onEdit Triggered on edit option clicked.
 * @param onDelete Triggered on delete option clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListSettingsBottomSheet(
    isVisible: Boolean,
    onClose: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Visibility is owned by the caller. onEdit and onDelete do not close the sheet, so the caller
    // must also set isVisible to false.
    if (isVisible) {
        // Swiping down or tapping outside calls onClose.
        ModalBottomSheet(
            onDismissRequest = { onClose() }
        ) {
            // The fixed 200dp height, inside 16dp padding, fits the title, divider and two
            // buttons. More options need more height or they get clipped.
            Column(
                modifier = Modifier
                    .height(200.dp)
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.list_bottom_sheet_title),
                    style = MaterialTheme.typography.titleLarge
                )

                HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))

                TextButton(
                    onClick = { onEdit() }
                ) {
                    Text(text = stringResource(id = R.string.edit_list_text))
                }

                TextButton(
                    onClick = { onDelete() }
                ) {
                    Text(text = stringResource(id = R.string.delete_list_text))
                }
            }
        }
    }
}
