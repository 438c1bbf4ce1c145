/*
 * Shows a country filter for discover options as a chip row of primary countries plus a dialog
 * listing all countries. Both write the same `originCountry` field of the shared `discoverOptions`
 * state, so a pick made in one place shows in the other. Tapping the selected country sets the
 * field back to null, which the clear chip treats as "any country". A local `showCountryDialog`
 * flag links the row's show-more button to the dialog.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieCountries
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseCountryLanguageSelectionDialog
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverCountrySection(discoverOptions: MutableState<DiscoverOptions>) {
    val showCountryDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Sorted by display name (the map value), not by key; the list is rebuilt on every
    // recomposition.
    val countries: List<Map.Entry<String, String>> = MovieCountries.getPrimaryCountries(context).entries.sortedBy { it.value }

    BaseFilterChipRow(
        items = countries,
        getLabel = { it.value },
        isSelected = remember(discoverOptions) { { discoverOptions.value.originCountry == it.key } },
        onItemClick = remember(discoverOptions) {
            {
                // Single-select toggle: tapping the chosen country clears it, and any other tap
                // replaces the previous choice.
                if (discoverOptions.value.originCountry ==  it.key) {
                    discoverOptions.value = discoverOptions.value.copy(originCountry = null)
                } else {
                    discoverOptions.value = discoverOptions.value.copy(originCountry = it.key)
                }
            }
        },
        showClear = true,
        isClearConstraintActive = remember(discoverOptions) { { discoverOptions.value.originCountry == null } },
        clearLabel = stringResource(R.string.any_country_label),
        onClear = remember(discoverOptions) { { discoverOptions.value = discoverOptions.value.copy(originCountry = null) } },
        showMore = true,
        onShowMoreClick = remember { { showCountryDialog.value = true } }
    )
    // Receives the same flag that the show-more click sets to true and the dialog's dismiss sets
    // back to false.
    DiscoverCountryDialog(showDialog = showCountryDialog, discoverOptions = discoverOptions, context = context)
}

@Composable
fun DiscoverCountryDialog(
    showDialog: MutableState<Boolean>,
    discoverOptions: MutableState<DiscoverOptions>,
    context: Context,
    allCountries: Map<String, String> = MovieCountries.getAllCountries(context),
) {
    BaseCountryLanguageSelectionDialog(
        showDialog = showDialog,
        items = allCountries,
        title = stringResource(R.string.select_country_label),
        isSelected = remember(discoverOptions) { { key -> discoverOptions.value.originCountry == key } },
        onItemClick = remember(discoverOptions) {
            { key ->
                if (discoverOptions.value.originCountry == key) {
                    // Same toggle rule as the chip row, so deselecting in the dialog also clears
                    // the row's highlight.
                    discoverOptions.value = discoverOptions.value.copy(originCountry = null)
                } else {
                    discoverOptions.value = discoverOptions.value.copy(originCountry = key)
                }
            }
        },
        onDismiss = remember(showDialog) { { showDialog.value = false } }
    )
}
