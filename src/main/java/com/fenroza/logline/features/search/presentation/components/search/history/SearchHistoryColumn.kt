/*
 * Shows the saved search history by loading it from the view model once and observing its
 * LiveData. When entries exist, it draws a header, one row per entry and a clear-all dialog. The
 * header and the dialog share one remembered open flag.
 */
package com.fenroza.logline.features.search.presentation.components.search.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModel

@Composable
fun SearchHistoryColumn(
    searchViewModel: SearchViewModel,
    onSearchHistoryClick: (String) -> Unit
) {
    // Keyed on Unit, so the load starts once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        searchViewModel.loadSearchHistory()
    }
    // Null until the LiveData first emits, and the check below treats null like an empty list.
    val searchHistory by searchViewModel.searchHistory.observeAsState()
    // The header's button sets this flag, and the dialog receives the state object itself.
    val openClearHistoryDialog = remember { mutableStateOf(false) }
    // With no entries nothing is drawn, the dialog included.
    if (!searchHistory.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier.padding(start = 18.dp, end = 12.dp)
        ) {
            item {
                SearchHistoryHeader(
                    onClearClick = { openClearHistoryDialog.value = true }
                )
            }
            item {
                // All entries are composed inside a single lazy item. A tap passes the entry's
                // query string to the caller, while a delete goes back to the view model.
                searchHistory?.forEach { item ->
                    SearchHistoryItem(
                        item,
                        onItemClick = { onSearchHistoryClick.invoke(item.query) },
                        onDeleteClick = {
                            searchViewModel.deleteItemFromSearchHistory(item)
                        }
                    )
                }
            }
        }
        ClearHistoryDialog(
            searchViewModel = searchViewModel,
            openDialog = openClearHistoryDialog
        )
    }
}
