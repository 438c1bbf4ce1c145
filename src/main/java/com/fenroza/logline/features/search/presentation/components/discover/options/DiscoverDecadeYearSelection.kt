/*
 * Builds the release-year filter with three modes: any year, a decade range or a single year. A
 * decade writes the `primaryReleaseDateGte`/`primaryReleaseDateLte` pair and then calls
 * `clearPrimaryReleaseYear`. A single year writes `primaryReleaseYear` and then calls
 * `clearPrimaryReleaseDates`. The "any year" chip calls `clearAllPrimaryReleases`, and tapping an
 * active decade or year does the same.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.core.presentation.utils.MovieYears
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverDecadeYearSelection(discoverOptions: MutableState<DiscoverOptions>) {
    val discoverDecades = MovieYears.getDiscoverDecades()
    val years = MovieYears.getYears()
    // One fixed width is shared by both chip rows, so decade and year chips line up at equal
    // widths.
    val itemWidth = 72.dp

    FilterChip(
        selected = discoverOptions.value.primaryReleaseYear == null && discoverOptions.value.primaryReleaseDateGte == null && discoverOptions.value.primaryReleaseDateLte == null,
        onClick = remember(discoverOptions) {
            {
                discoverOptions.value = discoverOptions.value.clearAllPrimaryReleases()
            }
        },
        label = { Text(stringResource(R.string.any_year_label)) }
    )
    Spacer(Modifier.padding(4.dp))
    //Decades selection
    BaseFilterChipRow(
        items = discoverDecades,
        getLabel =  { it.decade },
        isSelected = remember(discoverOptions) {
            { decade ->
                discoverOptions.value.primaryReleaseDateGte == decade.decadeStartDate && discoverOptions.value.primaryReleaseDateLte == decade.decadeEndDate
            }
        },
        onItemClick = remember(discoverOptions) {
            {
                // A decade counts as selected only if both bounds equal its start and end dates;
                // matching just one bound is treated as unselected.
                if (discoverOptions.value.primaryReleaseDateGte == it.decadeStartDate && discoverOptions.value.primaryReleaseDateLte == it.decadeEndDate) {
                    discoverOptions.value = discoverOptions.value.clearAllPrimaryReleases()
                } else {
                    // The two writes must stay in this order, because the second reads the value
                    // the first just stored; reading the old value would drop the new range.
                    discoverOptions.value = discoverOptions.value.copy(primaryReleaseDateGte = it.decadeStartDate, primaryReleaseDateLte = it.decadeEndDate)
                    discoverOptions.value = discoverOptions.value.clearPrimaryReleaseYear()
                }
            }
        },
        modifier = Modifier.width(itemWidth)
    )
    Spacer(Modifier.padding(4.dp))
    //Year selection
    BaseFilterChipRow(
        items = years,
        getLabel = { it },
        isSelected = remember(discoverOptions) { { year -> discoverOptions.value.primaryReleaseYear == year.toInt() } },
        onItemClick = remember(discoverOptions) {
            {
                // A null year or a different year selects the tapped one; tapping the year already
                // selected clears every release filter.
                if (discoverOptions.value.primaryReleaseYear == null || discoverOptions.value.primaryReleaseYear != it.toInt()) {
                    discoverOptions.value = discoverOptions.value.copy(primaryReleaseYear = it.toInt())
                    discoverOptions.value = discoverOptions.value.clearPrimaryReleaseDates()
                }
                else {
                    discoverOptions.value = discoverOptions.value.clearAllPrimaryReleases()
                }
            }
        },
        modifier = Modifier.width(itemWidth)
    )
}
