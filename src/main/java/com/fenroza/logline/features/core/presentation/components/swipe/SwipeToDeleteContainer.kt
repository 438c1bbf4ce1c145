package com.fenroza.logline.features.core.presentation.components.swipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * A swipe from end to start calls onDelete and leaves the row swiped away while isDeleting is
 * true; once the caller clears isDeleting (the deletion was cancelled) the row comes back.
 */
@Composable
fun <T> SwipeToDeleteContainer(
    item: T,
    isDeleting: Boolean,
    onDelete: (T) -> Unit,
    content: @Composable (T, Boolean) -> Unit,
) {
    val state = rememberSwipeToDismissBoxState()
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) onDelete(item)
    }
    LaunchedEffect(isDeleting) {
        if (!isDeleting) state.reset()
    }
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            SwipeActionBackground(
                state,
                Icons.Default.Delete,
                stringResource(R.string.delete_icon_description),
                MaterialTheme.colorScheme.errorContainer
            )
        }
    ) {
        content(item, isDeleting)
    }
}

/**
 * The icon of a swipe's action at the end of a row of the given colour, shown behind the row only
 * while it is being swiped: at rest it would show through the row.
 */
@Composable
internal fun SwipeActionBackground(
    state: SwipeToDismissBoxState,
    icon: ImageVector,
    contentDescription: String,
    color: Color
) {
    if (state.dismissDirection == SwipeToDismissBoxValue.Settled) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(icon, contentDescription = contentDescription)
    }
}
