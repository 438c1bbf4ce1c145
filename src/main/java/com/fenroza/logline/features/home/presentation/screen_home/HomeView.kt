/*
 * Renders the home screen as a spinner, a retry display or a vertical list with one horizontally
 * scrolling movie row per category, driven by HomeViewModel's loading, error and
 * category-to-movies LiveData. The load is requested once on entry. The outer list and each row
 * keep their scroll positions across configuration changes through saveable state. Reaching near
 * the end of a row asks the model for more movies in that category, so the row grows when the map
 * is updated.
 */
package com.fenroza.logline.features.home.presentation.screen_home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.features.core.presentation.components.cards.MovieRowBrowseCard
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.core.presentation.utils.LazyRowStatesSaver
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle

@Composable
fun HomeView(
    navController: NavController,
    model: HomeViewModel = viewModel()
) {
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadHomeViewData()
    }
    ProvideTopBarTitle(Screen.HomeScreen.title.asString())
    
    // These flags read false until the LiveData emits, so the first frame can fall into the else
    // branch with a null map and draw an empty column.
    val isLoading by model.isLoading.observeAsState(initial = false)
    val hasLoadError by model.hasLoadError.observeAsState(initial = false)
    val homeMovies = model.homeMoviesMap.observeAsState().value
    val state = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    // Scroll position of each category row, keyed by the category title
    val lazyRowStates: SnapshotStateMap<String, LazyListState> = rememberSaveable(
        saver = LazyRowStatesSaver.saver
    ) { SnapshotStateMap() }
    when {
        // Loading is checked before the error, so the spinner is shown when both flags are true.
        isLoading -> {
            LoadingIndicator()
        }
        
        hasLoadError -> {
            // Retry repeats the same call the initial effect makes.
            LoadErrorDisplay { model.loadHomeViewData() }
        }
        
        else -> {
            LazyColumn(
                state = state
            ) {
                // A null map renders no items. Each category becomes one item that holds its title
                // and its row.
                homeMovies?.forEach { (movieCategory, movies) ->
                    item {
                        Text(
                            text = movieCategory.asString(),
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                            fontWeight = FontWeight.Bold
                        )
                        
                        // A state is created the first time a title is seen. Because the key is
                        // the displayed string, categories with equal titles share one scroll
                        // position.
                        val lazyRowState = lazyRowStates.getOrPut(movieCategory.asString()) {
                            LazyListState()
                        }
                        
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            state = lazyRowState,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The spacers at both ends sit inside the scrolling content, so the
                            // first and last cards are inset but still scroll with the row.
                            item { Spacer(modifier = Modifier.padding(8.dp)) }
                            // The paging check fires on the second-to-last card. With 20 movies
                            // (lastIndex 19), composing index 18 calls loadMoreMovies. With a
                            // single movie the target index is -1, so it never fires.
                            items(
                                count = movies.size,
                                itemContent = { index ->
                                    val movie = movies[index]
                                    MovieRowBrowseCard(
                                        navController = navController,
                                        movie = movie
                                    )
                                    // Request the next page shortly before the end of the row is reached
                                    if (index == movies.lastIndex - 1)
                                        model.loadMoreMovies(movieCategory)
                                }, key = null,
                            )
                            item { Spacer(modifier = Modifier.padding(8.dp)) }
                        }
                        // Separates this category's row from the next category's title.
                        Spacer(modifier = Modifier.padding(8.dp))
                    }
                }
            }
        }
    }
}
