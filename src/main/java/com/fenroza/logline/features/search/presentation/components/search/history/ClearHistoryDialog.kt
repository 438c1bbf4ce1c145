/*
 * Shows a confirm dialog while the caller's openDialog flag is true and composes nothing
 * otherwise. A tap outside, cancel and confirm each set the flag to false, and only confirm asks
 * the view model to clear the history.
 */
package com.fenroza.logline.features.search.presentation.components.search.history

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.search.presentation.screen_search.SearchViewModel

/**
 * Asks before the whole search history is cleared.
 */
@Composable
fun ClearHistoryDialog(
    searchViewModel: SearchViewModel,
    openDialog: MutableState<Boolean>
) {
    // Returning early takes the dialog out of composition, so changing the flag is the only way it
    // opens or closes.
    if (!openDialog.value) return
    AlertDialog(
        onDismissRequest = { openDialog.value = false },
        title = { Text(stringResource(R.string.clear_history_title)) },
        text = { Text(stringResource(R.string.clear_history_text)) },
        confirmButton = {
            TextButton(onClick = {
                searchViewModel.clearSearchHistory()
                openDialog.value = false
            }) { Text(stringResource(R.string.clear_label)) }
        },
        dismissButton = {
            TextButton(onClick = { openDialog.value = false }) {
                Text(stringResource(R.string.cancel_button_text))
            }
        }
    )
}
