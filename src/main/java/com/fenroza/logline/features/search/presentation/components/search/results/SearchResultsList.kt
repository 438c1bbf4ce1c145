/*
 * Lists search results lazily and calls onLoadMore when the item three from the end is composed.
 */
package com.fenroza.logline.features.search.presentation.components.search.results

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.fenroza.logline.features.core.domain.model.Movie

@Composable
fun SearchResultsList(
    movies: List<Movie>,
    navController: NavController,
    lazyListState: LazyListState,
    onLoadMore: () -> Unit
) {
    LazyColumn(state = lazyListState) {
        // With 20 movies, composing index 17 calls onLoadMore. With fewer than 3 movies that index
        // never exists, so more is never requested.
        itemsIndexed(movies) { index, movie ->
            MovieSearchCard(navController, movie)
            // Load the next page shortly before the end of the list is reached
            if (index == movies.lastIndex - 2) onLoadMore()
        }
    }
}
