/*
 * Renders a white, centered message over all the space it is given, inset by 16dp. The message
 * says either that no items match the current filter or that the list is empty.
 */
package com.fenroza.logline.features.list.presentation.components.list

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
fun EmptyListText(noFilterMatch: Boolean) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {

        // When noFilterMatch is true, the no-match text is shown instead, so a result emptied by
        // filtering is not reported as an empty list.
        val text = if (noFilterMatch) {
            stringResource(R.string.list_no_filter_match_text)
        } else {
            stringResource(R.string.list_empty_text)
        }
        Text(color = Color.White, textAlign = TextAlign.Center, text = text)
    }
}
