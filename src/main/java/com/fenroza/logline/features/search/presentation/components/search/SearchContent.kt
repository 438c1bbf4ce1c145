/*
 * Renders the search tab: a search bar above one panel chosen from the view model's LiveData,
 * which is a loading spinner, a retry display, the search history, an empty-result message or the
 * results list. All state is created before the tab check, so the text and scroll position persist
 * while another tab is shown.
 */
package com.fenroza.logline.features.search.presentation.components.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.search.presentation.components.search.history.SearchHistoryColumn
import com.fenroza.logline.features.search.presentation.components.search.results.NoSearchResultText
import com.fenroza.logline.features.search.presentation.components.search.results.SearchResultsList
import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModel
import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModelFactory
import com.fenroza.logline.features.search.presentation.utils.HandleClearSearch
import com.fenroza.logline.features.search.presentation.utils.HandleFocusRequest
import com.fenroza.logline.features.search.presentation.utils.SearchExtensions
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The view model is built with the database's search history DAO unless a caller passes one in.
 */
@Composable
fun SearchContent(
    navController: NavController,
    searchFocusRequest: MutableState<Boolean>,
    db: LoglineDatabase,
    selectedTabIndex: Int,
    model: SearchViewModel = viewModel(
        factory = SearchViewModelFactory(db.searchHistoryDao)
    )
) {
    // TextFieldValue.Saver is used to prevent the TextField from re-resetting after a screen rotation.
    val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    // These state holders sit above the early return so they stay in composition while another tab
    // is selected and keep their values.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val controller = LocalSoftwareKeyboardController.current
    val isLoading = model.isLoading.observeAsState(initial = false).value
    val hasLoadError = model.hasLoadError.observeAsState(initial = false).value
    // This has no initial value, so it stays null until the first search emits; null selects the
    // history panel.
    val searchResult = model.searchedMovies.observeAsState().value
    // The saver keeps the results list's scroll position across rotation.
    val lazyListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

    // Content is only shown while the search tab is selected
    if (selectedTabIndex != 0) return

    // This and the calls below run only while the search tab is selected.
    HandleFocusRequest(searchFocusRequest, focusRequester, controller)
    HandleClearSearch(searchText, model)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchBar(searchText, focusRequester, focusManager) {
            SearchExtensions.triggerSearch(it, controller, focusManager, model)
        }
        Spacer(modifier = Modifier.padding(4.dp))
        // Branch order sets priority. While loading, the spinner hides any earlier results or
        // errors. An error hides results. History shows only when no search has produced a result
        // yet.
        when {
            isLoading -> {
                LoadingIndicator()
            }
            hasLoadError -> {
                // Retry reruns the search with whatever text is currently in the bar.
                LoadErrorDisplay({ model.searchMovie(searchText.value.text) })
            }
            searchResult == null -> {
                SearchHistoryColumn(model) {
                    // The selection at the text's length puts the cursor after the chosen entry.
                    // For example, "dune" gives TextRange(4).
                    searchText.value = TextFieldValue(it, selection = TextRange(it.length))
                    SearchExtensions.triggerSearch(it, controller, focusManager, model)
                }
            }
            // A completed search with zero movies shows a message instead of an empty list.
            searchResult.isEmpty() -> {
                NoSearchResultText()
            }
            else -> {
                // The saved list state is passed in so scrolling is restored when the results are
                // recomposed.
                SearchResultsList(searchResult, navController, lazyListState) { model.loadMoreMovies() }
            }
        }
    }
}
