/*
 * Wraps a row so that swiping it from end to start hands its item to onEdit while an edit icon
 * shows behind it; swiping from start to end is switched off. An effect watches the box state and,
 * once the swipe settles on EndToStart, calls onEdit and then resets the state.
 */
package com.fenroza.logline.features.core.presentation.components.swipe

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

/**
 * A swipe from end to start calls onEdit; the row springs back, as the edit happens elsewhere.
 */
@Composable
fun <T> SwipeToEditContainer(
    item: T,
    onEdit: (T) -> Unit,
    content: @Composable (T) -> Unit,
) {
    val state = rememberSwipeToDismissBoxState()
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onEdit(item)
            // Without the reset the row would stay swiped away and the key would not change again,
            // so no later swipe could reach onEdit.
            state.reset()
        }
    }
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            SwipeActionBackground(
                state,
                Icons.Default.Edit,
                stringResource(R.string.edit_icon_description),
                MaterialTheme.colorScheme.secondaryContainer
            )
        }
    ) {
        content(item)
    }
}
