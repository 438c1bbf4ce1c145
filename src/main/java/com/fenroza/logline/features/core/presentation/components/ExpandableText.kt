package com.fenroza.logline.features.core.presentation.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shows the first maxLines lines of a text; a tap shows the whole text, another tap shortens it
 * again.
 */
@Composable
fun ExpandableText(text: String, maxLines: Int) {
    var isExpanded by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier = Modifier
            .animateContentSize()
            .clickable { isExpanded = !isExpanded },
        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
