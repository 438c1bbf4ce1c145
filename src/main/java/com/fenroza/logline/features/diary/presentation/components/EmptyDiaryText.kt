/*
 * Shows a centered white message over the available space, choosing between two string resources:
 * one for when nothing matches the active filter and one for when there are no entries at all.
 */
package com.fenroza.logline.features.diary.presentation.components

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
fun EmptyDiaryText(
    noFilterMatch: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // White text is hard-coded, so it stays readable only on a dark background behind this
        // box.
        Text(
            text = if (noFilterMatch) {
                stringResource(id = R.string.diary_no_filter_match_text)
            } else {
                stringResource(id = R.string.diary_empty_text)
            },
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}
