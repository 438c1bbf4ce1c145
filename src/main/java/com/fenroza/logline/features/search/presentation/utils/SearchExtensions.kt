package com.fenroza.logline.features.search.presentation.utils

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModel

object SearchExtensions {

    /** Hides the keyboard, leaves the field and searches the query; a blank query searches nothing. */
    fun triggerSearch(
        query: String,
        controller: SoftwareKeyboardController?,
        focusManager: FocusManager,
        model: SearchViewModel
    ) {
        if (query.isBlank()) return
        controller?.hide()
        focusManager.clearFocus()
        model.searchMovie(query)
    }
}
