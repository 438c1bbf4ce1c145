/*
 * Renders one search-history entry as a full-width row with a history icon, the saved query and a
 * delete button. The composable keeps no state; tapping the row calls onItemClick, and the
 * trailing button calls onDeleteClick, which handles its own tap instead of the row.
 */
package com.fenroza.logline.features.search.presentation.components.search.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenroza.logline.features.search.domain.model.SearchHistoryItem

@Composable
fun SearchHistoryItem(
    searchHistoryItem: SearchHistoryItem,
    onItemClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon, so contentDescription is null and accessibility services skip it.
        Icon(
            imageVector = Icons.Default.History,
            contentDescription = null,
        )
        // padding(8.dp) on an empty Spacer applies 8dp on every side, leaving a 16dp gap before
        // the text.
        Spacer(
            modifier = Modifier.padding(8.dp)
        )
        // weight(1f) gives the text all width left after the icons, so the delete button stays at
        // the end while a long query is cut to one line with an ellipsis.
        Text(
            text = searchHistoryItem.query,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        IconButton(
            onClick = onDeleteClick,
            content = { Icon(Icons.Default.Delete, contentDescription = "Remove History item") }
        )
    }
}
