/*
 * Shows a bottom sheet that edits remembered copies of the caller's sort and filter states. The
 * section composables change the snapshot lists in place, and writeIntoCallerStates turns them
 * into a new FilterOptions. Because of the early return, the copies are created fresh each time
 * showDialog turns true, so dismissing without Apply discards the edits.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption

/**
 * Edits a copy of the caller's sort option and filter options, starting from their values each
 * time it opens. Apply writes the copy into the caller's states, closes and calls onApply; clear
 * empties the filters, writes them the same way and calls onApply, leaving the sheet open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortFilterDialog(
    showDialog: MutableState<Boolean>,
    sortOptions: List<SortOption>,
    selectedSortOption: MutableState<SortOption>,
    selectedFilterOptions: MutableState<FilterOptions>,
    onApply: () -> Unit,
) {
    // Leaving composition drops the remembered copies, so the next opening starts again from the
    // caller's current values.
    if (!showDialog.value) return

    val tempSelectedSortOption = remember { mutableStateOf(selectedSortOption.value) }
    // filter is read only to seed the lists. remember has no keys, so changes the caller makes
    // while the sheet is open are not picked up.
    val filter = selectedFilterOptions.value
    // These are snapshot state lists, so the sections recompose as items are added or removed.
    val selectedGenres = remember { filter.genres.toMutableStateList() }
    val selectedDecades = remember { filter.decades.toMutableStateList() }
    val selectedYears = remember { filter.years.toMutableStateList() }
    val selectedLanguages = remember { filter.languages.toMutableStateList() }

    // toList copies each list, so the caller's FilterOptions never shares the lists the sheet
    // keeps editing. Clear also writes the current temporary sort choice, not just the emptied
    // filters.
    fun writeIntoCallerStates() {
        selectedSortOption.value = tempSelectedSortOption.value
        selectedFilterOptions.value = FilterOptions(
            genres = selectedGenres.toList(),
            decades = selectedDecades.toList(),
            years = selectedYears.toList(),
            languages = selectedLanguages.toList()
        )
        // onApply runs after both caller states are set, so it sees the new values.
        onApply()
    }

    // Dismissing by swipe or outside tap only hides the sheet and writes nothing.
    ModalBottomSheet(onDismissRequest = { showDialog.value = false }) {
        // weight with fill = false lets the scrolling column shrink to fit, which keeps the apply
        // button below it on screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.sort_filter_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge
                )
                // Clear empties only the four filter lists. The sort choice stays, and later edits
                // go on in the same copies because the sheet stays open.
                TextButton(onClick = {
                    selectedGenres.clear()
                    selectedDecades.clear()
                    selectedYears.clear()
                    selectedLanguages.clear()
                    writeIntoCallerStates()
                }) { Text(stringResource(R.string.clear_label)) }
            }
            SectionTitle(stringResource(R.string.sort_by_text))
            // The dropdown edits only the temporary sort choice, offering the caller's
            // sortOptions.
            FilterSortDropdown(tempSelectedSortOption, sortOptions)
            SectionTitle(stringResource(R.string.genres_title))
            FilterGenreSelection(selectedGenres)
            SectionTitle(stringResource(R.string.decade_year_text))
            FilterDecadeYearSelection(selectedDecades, selectedYears)
            SectionTitle(stringResource(R.string.orig_language_text))
            FilterLanguageSection(selectedLanguages)
        }
        // The button sits outside the scrolling column, so it stays at the bottom. Both state
        // writes happen in this one click, so onApply runs with the sheet already flagged closed.
        FilterApplyButton {
            showDialog.value = false
            writeIntoCallerStates()
        }
    }
}

/**
 * This heading has more space above it than below, so it groups with the section that follows.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall
    )
}
