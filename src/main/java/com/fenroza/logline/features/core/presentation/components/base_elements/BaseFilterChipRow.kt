/*
 * Renders a horizontally scrolling row of filter chips for any item type, with an optional leading
 * clear chip and an optional trailing chip for more choices. Callers own all selection state:
 * chips read isSelected or isClearConstraintActive while composing and report taps through
 * callbacks.
 */
package com.fenroza.logline.features.core.presentation.components.base_elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

@Composable
fun <T> BaseFilterChipRow(
    items: Iterable<T>,
    getLabel: (T) -> String,
    isSelected: (T) -> Boolean,
    onItemClick: (T) -> Unit,
    showClear: Boolean = false,
    isClearConstraintActive: () -> Boolean = { false },
    clearLabel: String = stringResource(R.string.any_label),
    onClear: () -> Unit = {},
    showMore: Boolean = false,
    onShowMoreClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The modifier parameter is not applied to the row but to each clear and item chip.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The clear chip's selection comes from its own lambda, so it can show selected alongside
        // item chips.
        if (showClear) item {
            FilterChip(
                selected = isClearConstraintActive(),
                onClick = onClear,
                label = { Text(clearLabel, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
                modifier = modifier
            )
        }
        // Each item becomes an unkeyed lazy item.
        items.forEach { item ->
            item {
                FilterChip(
                    selected = isSelected(item),
                    onClick = { onItemClick(item) },
                    label = { Text(getLabel(item), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
                    modifier = modifier
                )
            }
        }
        if (showMore) {
            item {
                // This chip always shows unselected and gets no caller modifier.
                FilterChip(
                    selected = false,
                    onClick = onShowMoreClick,
                    label = { Text(stringResource(R.string.select_other_label)) }
                )
            }
        }
    }
}
