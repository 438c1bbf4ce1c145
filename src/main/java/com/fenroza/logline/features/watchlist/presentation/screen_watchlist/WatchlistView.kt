/*
 * Shows the user's watchlist as a three-column grid of movie cards, with sort and filter choices
 * kept in saveable state. The screen asks the view model to load items once on entry and again
 * whenever the sort/filter dialog fires its callback, always passing the current sort and filter
 * values. It draws the grid from the view model's LiveData, and registers a top-bar title and a
 * top-bar action that opens the dialog.
 */
package com.fenroza.logline.features.watchlist.presentation.screen_watchlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.cards.MovieGridBrowseCard
import com.fenroza.logline.features.core.presentation.components.filter_dialog.SortFilterDialog
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.core.presentation.utils.sort_filter.FilterOptionsSaver
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortFilterActions
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.watchlist.domain.model.WatchlistSortOptions
import com.fenroza.logline.features.watchlist.presentation.components.EmptyWatchlistText
import com.fenroza.logline.room_database.LoglineDatabase

@Composable
fun WatchlistView(
    navController: NavController,
    db: LoglineDatabase,
    model: WatchlistViewModel = viewModel(
        factory = WatchlistViewModelFactory(
            db.movieUserDataDao
        )
    )) {

    // The sort and filter choices use custom savers, so they survive configuration changes and
    // saved-state restoration. The default sort is by date added, newest first.
    val selectedSortOption = rememberSaveable(stateSaver = SortOptionSaver.saver) { mutableStateOf<SortOption>(SortOption.ByAddedDesc) }
    val selectedFilterOptions = rememberSaveable(stateSaver = FilterOptionsSaver.saver) { mutableStateOf(FilterOptions()) }
    // Dialog visibility uses plain remember, so it is not restored after the saved state comes
    // back.
    val showFilterDialog = remember { mutableStateOf(false) }

    // The Unit key runs this effect only once while the screen stays in composition, so
    // recompositions do not trigger reloads.
    LaunchedEffect(Unit) {
        model.loadWatchlistItems(selectedSortOption.value, selectedFilterOptions.value)
    }

    ProvideTopBarTitle (title = Screen.WatchlistScreen.title.asString())

    ProvideTopBarSortFilterActions({showFilterDialog.value = true})

    // observeAsState starts as null until the LiveData emits.
    val watchlistItems = model.watchlistItems.observeAsState()

    // Both null (not yet loaded) and an empty list fall through to the empty-state text.
    if(!watchlistItems.value.isNullOrEmpty()) {
        LazyVerticalGrid(columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(8.dp)
        ) {
            watchlistItems.value?.forEach { watchlistItem ->
                item {
                    MovieGridBrowseCard(navController, watchlistItem.movie)
                }
            }
        }
    } else {
        // The empty text is told whether any filter is active.
        EmptyWatchlistText(FilterHelper.isAnyFilterApplied(selectedFilterOptions.value))
    }

    // The reload lambda reads the state holders when it is called, so it uses whatever values they
    // hold at that moment.
    SortFilterDialog(
        showFilterDialog,
        WatchlistSortOptions.options,
        selectedSortOption,
        selectedFilterOptions,
        { model.loadWatchlistItems(selectedSortOption.value, selectedFilterOptions.value) })
}
