/*
 * Draws the no_search_result_text resource as one centered, full-width line with 32dp of space
 * above it.
 */
package com.fenroza.logline.features.search.presentation.components.search.results

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

@Composable
fun NoSearchResultText() {
    // Without fillMaxWidth the text box would wrap its content, and centering would have no
    // visible effect.
    Text(
        text = stringResource(R.string.no_search_result_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center
    )
}
