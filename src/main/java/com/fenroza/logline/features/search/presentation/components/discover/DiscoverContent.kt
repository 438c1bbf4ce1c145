/*
 * Decides what the discover tab of the search screen shows. It picks either the option picker or
 * the movie results, based on the loading, error and result LiveData of DiscoverViewModel. The
 * options and both scroll states are remembered before the tab check. They are reached on every
 * composition, so they persist while another tab is selected.
 */
package com.fenroza.logline.features.search.presentation.components.discover

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.components.discover.options.DiscoverOptionSelection
import com.fenroza.logline.features.search.presentation.components.discover.results.DiscoveredMoviesContent
import com.fenroza.logline.features.search.presentation.components.utils.DiscoverOptionsSaver
import com.fenroza.logline.features.search.presentation.screen_search.DiscoverViewModel

@Composable
fun DiscoverContent(
    navController: NavController,
    searchFocusRequest: MutableState<Boolean>,
    selectedTabIndex: Int,
    model: DiscoverViewModel = viewModel()
) {
    // DiscoverOptionsSaver lets the chosen options survive configuration changes. The picker gets
    // the state holder so it can change the options, while the results get only the current value.
    val discoverOptions = rememberSaveable(stateSaver = DiscoverOptionsSaver.saver) {
        mutableStateOf(DiscoverOptions())
    }
    val isLoading by model.isLoading.observeAsState()
    val hasLoadError by model.hasLoadError.observeAsState()
    val discoveredMovies by model.discoveredMovies.observeAsState()
    val discoveredMoviesGridState = rememberLazyGridState()
    val optionSelectionListState = rememberLazyListState()

    // Content is only shown while the discover tab is selected
    if (selectedTabIndex != 1) return

    // Keyed on the flag: each time it turns true while this tab is shown, the effect sets it back
    // to false.
    LaunchedEffect(searchFocusRequest.value) {
        searchFocusRequest.value = false
    }

    // observeAsState yields null before the first emission, so null counts as not loading and no
    // error. Example: movies null, isLoading null, hasLoadError false shows the picker; isLoading
    // true shows the results view.
    if (discoveredMovies == null && isLoading != true && hasLoadError != true) {
        DiscoverOptionSelection(
            model,
            discoverOptions,
            optionSelectionListState
        )
    } else {
        DiscoveredMoviesContent(
            discoveredMovies,
            isLoading,
            hasLoadError,
            discoverOptions.value,
            model,
            navController,
            discoveredMoviesGridState
        )
    }
}
