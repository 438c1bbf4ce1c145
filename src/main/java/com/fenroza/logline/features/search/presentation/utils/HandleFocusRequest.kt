package com.fenroza.logline.features.search.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Focuses the search field and opens the keyboard when focus is requested, then consumes the
 * request, so a later one fires again.
 */
@Composable
fun HandleFocusRequest(
    searchFocusRequest: MutableState<Boolean>,
    focusRequester: FocusRequester,
    controller: SoftwareKeyboardController?
) {
    LaunchedEffect(searchFocusRequest.value) {
        if (searchFocusRequest.value) {
            focusRequester.requestFocus()
            controller?.show()
            searchFocusRequest.value = false
        }
    }
}
