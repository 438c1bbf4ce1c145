/*
 * Draws the top of the search history list: a title row with a clear button at its end, then a
 * divider. The button click is passed straight to the caller's callback.
 */
package com.fenroza.logline.features.search.presentation.components.search.history

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R

@Composable
fun SearchHistoryHeader(
    onClearClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width the button leaves, which pushes the button to
        // the row's end.
        Text(
            text = stringResource(R.string.search_history_title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        TextButton(onClick = onClearClick) {
            Text(text = "Clear All")
        }
    }
    HorizontalDivider()
}
