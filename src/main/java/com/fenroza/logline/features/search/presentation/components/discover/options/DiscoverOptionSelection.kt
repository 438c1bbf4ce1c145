/*
 * Lays out every discover section over one shared MutableState of DiscoverOptions, which each
 * section reads and rewrites. Nothing reaches the view model until the discover button passes the
 * current value to loadDiscoveredMovies. The list scrolls in the space the fixed button row
 * leaves, and its scroll position lives in the caller's LazyListState, so it can outlive this
 * composable.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.screen_search.DiscoverViewModel

/**
 * Every discover option in one list, with the reset and discover buttons kept below it.
 */
@Composable
fun DiscoverOptionSelection(
    model: DiscoverViewModel,
    discoverOptions: MutableState<DiscoverOptions>,
    listState: LazyListState
) {
    Column {
        // weight(1f) gives the list only the height the button row leaves free, so the buttons
        // stay on screen however long the list grows.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each section is one item, so its title and its control scroll together as a unit.
            item {
                SectionTitle(stringResource(R.string.sort_by_text))
                DiscoverSortDropdown(discoverOptions)
            }
            item {
                SectionTitle(stringResource(R.string.genres_title))
                DiscoverGenreSelection(discoverOptions)
            }
            item {
                SectionTitle(stringResource(R.string.decade_year_text))
                DiscoverDecadeYearSelection(discoverOptions)
            }
            // Rating and vote count are placed without a SectionTitle, unlike the sections around
            // them.
            item { DiscoverRatingSection(discoverOptions) }
            item { DiscoverVoteCountSection(discoverOptions) }
            item {
                SectionTitle(stringResource(R.string.length_label))
                DiscoverLengthSection(discoverOptions)
            }
            item {
                SectionTitle(stringResource(R.string.orig_language_text))
                DiscoverLanguageSection(discoverOptions)
            }
            item {
                SectionTitle(stringResource(R.string.origin_country_label))
                DiscoverCountrySection(discoverOptions)
            }
            item {
                SectionTitle(stringResource(R.string.movie_providers_label))
                DiscoverProviderSection(discoverOptions)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Reset swaps in a fresh DiscoverOptions(), which keeps the default minimum of 100
            // votes instead of clearing every field. It changes only the local state and loads
            // nothing.
            OutlinedButton(
                onClick = { discoverOptions.value = DiscoverOptions() },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsDiscoverOptionSelection.resetCapitalLabel
            )
            // Passes the options as they stand at the moment of the click, so the request matches
            // exactly what the sections show then.
            Button(
                onClick = { model.loadDiscoveredMovies(discoverOptions.value) },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsDiscoverOptionSelection.discoverMoviesLabel
            )
        }
    }
}

/**
 * A small title with 8dp of top padding, which separates each section from the one above it.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.titleSmall
    )
}
