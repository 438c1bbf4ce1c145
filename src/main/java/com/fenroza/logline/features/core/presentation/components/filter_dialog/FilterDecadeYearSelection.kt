/*
 * Shows a release-time filter as an any-year chip, a row of decade chips and a row of year chips.
 * All three read and write the two snapshot lists that the caller owns. Decades and years never
 * stay selected together: a tap in one row clears the other list, and the any-year chip clears
 * both. Since the lists are SnapshotStateLists, each change recomposes the chips' selected states.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.core.presentation.utils.MovieYears

@Composable
internal fun FilterDecadeYearSelection(
    selectedDecades: SnapshotStateList<String>,
    selectedYears: SnapshotStateList<String>,
) {
    val decades = MovieYears.decades
    val years = MovieYears.getYears()

    // Both rows share one fixed chip width.
    val chipWidth = 72.dp

    // This chip is selected only while both lists are empty, so it acts as the default choice.
    FilterChip(
        selected =  selectedDecades.isEmpty() && selectedYears.isEmpty(),
        onClick = {
            selectedDecades.clear()
            selectedYears.clear()
        },
        label = {
            Text(stringResource(R.string.any_year_label))
        },
    )

    Spacer(modifier = Modifier.padding(4.dp))

    // A decade tap toggles that decade, then clears all years. For example, years [a year] plus a
    // decade tap leaves one decade and no years.
    BaseFilterChipRow(
        items = decades,
        getLabel = { element -> element },
        isSelected = { element -> selectedDecades.contains(element) },
        onItemClick = { element ->
            if(selectedDecades.contains(element)) {
                selectedDecades.remove(element)
            } else {
                selectedDecades.add(element)

            }

            selectedYears.clear()
        },
        modifier = Modifier.width(chipWidth),
    )

    Spacer(modifier = Modifier.padding(4.dp))

    // Mirrors the decade row: a tap toggles the year, then clears every decade.
    BaseFilterChipRow(
        items = years,
        getLabel = { element -> element },
        isSelected = { element -> selectedYears.contains(element) },
        onItemClick = { element ->
            if (selectedYears.contains(element)) {
                selectedYears.remove(element)

            } else {
                selectedYears.add(element)
            }

            selectedDecades.clear()
        },
        modifier = Modifier.width(chipWidth),
    )
}
