/*
 * Stacks a title, an explanation and a retry button, centred both ways in whatever space it gets.
 * It keeps no state, so the caller decides when to show it and what retrying does.
 */
package com.fenroza.logline.features.core.presentation.components.load

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * Fills the available space like LoadingIndicator and tells that loading failed, with a button
 * that runs retryAction.
 */
@Composable
fun LoadErrorDisplay(retryAction: () -> Unit) {
    // spacedBy with CenterVertically gives 8 dp gaps and centres the whole group, instead of
    // starting at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.load_error_title),
            style = MaterialTheme.typography.titleMedium
        )
        // The explanation may wrap, so its lines are centred under the title.
        Text(
            text = stringResource(R.string.load_error_text),
            textAlign = TextAlign.Center
        )
        // The button only calls retryAction. This view goes away only when the caller changes its
        // own error or loading state.
        Button(onClick = retryAction) { Text(stringResource(R.string.try_again_text)) }
    }
}
