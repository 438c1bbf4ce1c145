/*
 * Offers every DiscoverSortOptions entry in a dropdown, labelled through its label text. The
 * chosen entry's queryParam is stored as sortBy in the shared options state.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseDropdown
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.domain.model.DiscoverSortOptions

@Composable
fun DiscoverSortDropdown(
    discoverOptions: MutableState<DiscoverOptions>,
) {
    val context = LocalContext.current
    val dropdownOptions = DiscoverSortOptions.entries
    // If sortBy matches no entry's queryParam, the first entry is shown as selected. sortBy itself
    // stays unchanged until the user picks an option.
    val selectedOption = dropdownOptions.find { it.queryParam == discoverOptions.value.sortBy} ?: dropdownOptions.first()

    BaseDropdown(
        selectedItem = selectedOption,
        options = dropdownOptions,
        getLabel = { it.label.asString(context) },
        onItemSelected = { option ->
            discoverOptions.value = discoverOptions.value.copy(
                sortBy = option.queryParam
            )
        }
    )
}
