/*
 * Shows a single centered white message that fills the available space, choosing between a
 * no-filter-match text and a plain empty-watchlist text from the hasActiveFilter flag.
 */
package com.fenroza.logline.features.watchlist.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenroza.logline.R

@Composable
fun EmptyWatchlistText(hasActiveFilter: Boolean) {
    // fillMaxSize with Center alignment places the text in the middle of whatever area the caller
    // gives, and the 16dp padding keeps wrapped lines off the edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        val text = if (hasActiveFilter) {
            stringResource(R.string.watchlist_no_filter_match_text)
        } else {
            stringResource(R.string.watchlist_empty_text)
        }
        // The colour is fixed to white rather than taken from the theme, so the text is only
        // readable over a dark background.
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}
