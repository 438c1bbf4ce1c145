/*
 * Shows discover search results under a collapsing "Results" top bar, and picks one body by
 * checking loading first, then error, then a non-empty movie list, then falling back to an
 * empty-state text. The system back gesture and the bar's back icon do the same thing: they clear
 * the discovered movies in the view model and scroll the grid to the top. The grid state comes
 * from the caller, so the scroll position outlives this composable. The grid asks the view model
 * for the next page when an item near the end is composed.
 */
package com.fenroza.logline.features.search.presentation.components.discover.results

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.components.cards.MovieGridBrowseCard
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.screen_search.DiscoverViewModel

import kotlinx.coroutines.launch

/**
 * The loading and error flags are nullable, and a null flag counts as false because each is
 * compared with true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoveredMoviesContent(
    discoveredMovies: List<Movie>?,
    isLoading: Boolean?,
    isError: Boolean?,
    discoverOptions: DiscoverOptions,
    discoverViewModel: DiscoverViewModel,
    navController: NavController,
    gridState: LazyGridState,
){
    val scope = rememberCoroutineScope()

    // While this content is composed, back clears the results instead of leaving the screen, and
    // the grid reset runs in a coroutine because scrollToItem suspends.
    BackHandler {
        discoverViewModel.clearDiscoveredMovies()
        scope.launch {
            gridState.scrollToItem(0)
        }
    }

    // With enterAlways, the bar hides as the grid scrolls down and comes back on any upward
    // scroll; the Column's nestedScroll passes the grid's scroll to it.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Column(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
    ) {
        TopAppBar(
            title = { Text("Results")},
            navigationIcon = {
                IconButton(
                    onClick = {
                        discoverViewModel.clearDiscoveredMovies()
                        scope.launch {
                            gridState.scrollToItem(0)
                        }
                    }){
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "back button")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                scrolledContainerColor = MaterialTheme.colorScheme.surface,

                navigationIconContentColor = Color.Unspecified,
                titleContentColor = Color.Unspecified,
                actionIconContentColor = Color.Unspecified
            ),
            expandedHeight = 36.dp,
            scrollBehavior = scrollBehavior,
        )
        // Loading wins over error, so a retry in progress hides the error display.
        if(isLoading == true){
            LoadingIndicator()
        }
        else if(isError == true){
            // Retry reloads using the same discover options that produced this result.
            LoadErrorDisplay{
                discoverViewModel.loadDiscoveredMovies(discoverOptions)
            }
        } else if (!discoveredMovies.isNullOrEmpty()){
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(8.dp),
                state = gridState) {
                // The trigger index is lastIndex - 2. With 20 movies (lastIndex 19), the item at i
                // = 17 requests more; with 2 movies the index is -1, so no request is made.
                discoveredMovies.forEachIndexed { i, movie ->
                    item() {
                        MovieGridBrowseCard(navController, movie = movie)
                        // Load the next page shortly before the end of the list is reached
                        if (i == discoveredMovies.lastIndex - 2) discoverViewModel.loadMoreDiscoveredMovies(discoverOptions)
                    }
                }
            }
        }
        else EmptyDiscoverText()
    }
}
