/*
 * Shows one centered white message in all the space it is given, picking the no-filter-match text
 * when noFilterMatch is true and the general empty-reviews text otherwise.
 */
package com.fenroza.logline.features.reviews.presentation.components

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
fun EmptyReviewsText(noFilterMatch: Boolean) {
    // Filling the whole size, inset by 16 dp, lets the centered alignment place the message in the
    // middle of the caller's space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The flag changes only which string resource is shown; the styling is the same for both.
        Text(
            text = if (noFilterMatch) stringResource(R.string.reviews_no_filter_match_text)
                   else stringResource(R.string.reviews_empty_text),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}
