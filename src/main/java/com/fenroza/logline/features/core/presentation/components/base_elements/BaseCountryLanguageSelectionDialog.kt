/*
 * Renders a stateless pick list: the caller owns visibility through showDialog and owns the
 * selection through isSelected and onItemClick. Each check mark reflects what isSelected returns
 * when the row is composed, so a tap shows only once the caller changes state that the dialog
 * reads.
 */
package com.fenroza.logline.features.core.presentation.components.base_elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * Lists the items (code to name) in the map's order while showDialog is true; a tap on a row hands
 * its code to onItemClick and a check marks the selected ones. Closing calls onDismiss.
 */
@Composable
fun BaseCountryLanguageSelectionDialog(
    showDialog: MutableState<Boolean>,
    items: Map<String, String>,
    title: String,
    isSelected: (String) -> Boolean,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Nothing here sets showDialog to false. onDismiss must do it, or the dialog stays open after
    // Close or an outside tap.
    if (!showDialog.value) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            LazyColumn {
                // There is one lazy item per entry, in the map's iteration order. No keys are
                // given, so items are identified by position.
                items.forEach { (key, name) ->
                    item {
                        // A tap on a row does not close the dialog, so more than one item can be
                        // picked while it is open.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onItemClick(key) }
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) takes the free width, which pushes the check icon to the
                            // row's end.
                            Text(name, modifier = Modifier.weight(1f))
                            if (isSelected(key)) {
                                Icon(Icons.Default.Check, contentDescription = stringResource(R.string.selected_description))
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close_button_text)) }
        }
    )
}
