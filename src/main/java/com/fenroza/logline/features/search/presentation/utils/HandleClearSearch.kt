package com.fenroza.logline.features.search.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModel

/**
 * Once the search text is emptied, the results are dropped, so the search history shows again.
 */
@Composable
fun HandleClearSearch(searchText: MutableState<TextFieldValue>, model: SearchViewModel) {
    LaunchedEffect(searchText.value.text.isEmpty()) {
        if (searchText.value.text.isEmpty()) model.clearSearchedMovies()
    }
}
