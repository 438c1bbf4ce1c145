/*
 * Shows a dropdown of sort options and writes the picked option into the caller's state. The
 * dropdown's current item is read back from that same state.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseDropdown

@Composable
fun FilterSortDropdown(
    tempSelectedSortOption: MutableState<SortOption>,
    sortOptions: List<SortOption>
) {
    val context = LocalContext.current
    BaseDropdown(
        selectedItem = tempSelectedSortOption.value,
        options = sortOptions,
        getLabel = { it.label.asString(context) },
        onItemSelected = { tempSelectedSortOption.value = it }
    )
}
