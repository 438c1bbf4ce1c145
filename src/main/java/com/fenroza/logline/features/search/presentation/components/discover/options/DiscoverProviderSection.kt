/*
 * Shows the watch providers already chosen in the shared DiscoverOptions state as chips, and lets
 * the user remove one, clear them all or open a dialog to add more. Each change assigns a fresh
 * copy of the options to discoverOptions.value, so anything reading the same MutableState sees the
 * new provider map. The chip row and the dialog share one visibility flag.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverProviderSection(
    discoverOptions: MutableState<DiscoverOptions>
) {
    var showProviderDialog = remember { mutableStateOf(false) }
    // Every chip is drawn selected because only chosen providers are listed. Clicking a chip
    // removes its key from a copied map, so {8:"A", 9:"B"} becomes {9:"B"}. The clear chip counts
    // as active once the map is empty.
    BaseFilterChipRow(
        items = discoverOptions.value.watchProviders.entries,
        getLabel = { it.value },
        isSelected = { true },
        onItemClick = { provider ->
            val updatedProviders = discoverOptions.value.watchProviders.toMutableMap()
            updatedProviders.remove(provider.key)
            discoverOptions.value = discoverOptions.value.copy(
                watchProviders = updatedProviders
            )
        },
        showClear = true,
        isClearConstraintActive = { discoverOptions.value.watchProviders.isEmpty() },
        clearLabel = stringResource(R.string.any_provider_label),
        onClear = {
            discoverOptions.value = discoverOptions.value.copy(
                watchProviders = emptyMap()
            )
        },
        showMore = true,
        onShowMoreClick = { showProviderDialog.value = true }
    )
    // The dialog gets the flag that the show-more action sets to true and the same options state,
    // so its edits flow back into the chip row above.
    DiscoverProviderDialog(
        showDialog = showProviderDialog,
        discoverOptions = discoverOptions
    )
}
