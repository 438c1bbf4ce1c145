/*
 * Builds a generic single-choice dropdown. Only its open state is local; the chosen value stays
 * with the caller. The button shows whatever selectedItem is passed, so its label changes only
 * once the caller stores the option given to onItemSelected.
 */
package com.fenroza.logline.features.core.presentation.components.base_elements

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * A button showing the selected option's label; it opens a menu of all options, and picking one
 * hands it to onItemSelected and closes the menu.
 */
@Composable
fun <T> BaseDropdown(
    selectedItem: T,
    options: List<T>,
    getLabel: (T) -> String,
    onItemSelected: (T) -> Unit,
) {
    // The open state resets to closed when this composable leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    // The Box anchors the menu to the button's position.
    Box {
        OutlinedButton(onClick = { isExpanded = true }) {
            Text(getLabel(selectedItem))
            Icon(Icons.Default.ArrowDropDown, contentDescription = stringResource(R.string.expand_menu_description))
        }
        // An outside tap or Back closes the menu without selecting anything.
        DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Options appear in list order. selectedItem need not be among them and gets no mark
            // in the menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(getLabel(option)) },
                    onClick = {
                        onItemSelected(option)
                        isExpanded = false
                    }
                )
            }
        }
    }
}
