/*
 * Shows a list's movies in a scrolling column where each row can be swiped to ask for its removal,
 * confirmed through a dialog. A swipe stores the row's MovieInList, marks the row as deleting in a
 * state map so it turns transparent, and opens the dialog. The dialog's non-dismiss callback
 * passes the stored movie, the dialog flag and the current sort and filter options to
 * ListDialogsExtensions.onDeleteMovieFromList. Dismissing unmarks the row and closes the dialog.
 */
package com.fenroza.logline.features.list.presentation.components.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.swipe.SwipeToDeleteContainer
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.features.list.presentation.components.list.dialogs.DeleteMovieFromListDialog
import com.fenroza.logline.features.list.presentation.components.list.items.ListItem
import com.fenroza.logline.features.list.presentation.screen_list.ListViewModel
import com.fenroza.logline.features.list.presentation.utils.ListDialogsExtensions

@Composable
fun ListContent(
    movieListItems: List<MovieWithListItem>,
    navController: NavController,
    listViewModel: ListViewModel,
    selectedSortOption: SortOption,
    selectedFilterOptions: FilterOptions
) {
    // Both holders are remembered and shared between the swipe callback and both dialog callbacks.
    var openDeleteMovieDialog = remember { mutableStateOf(false) }
    var movieToDelete = remember { mutableStateOf<MovieInList?>(null) }
    // Keyed by the whole MovieWithListItem; rows with no entry read as not deleting.
    val movieWithListItemDeleteStateMap =
        remember { mutableStateMapOf<MovieWithListItem, Boolean>() }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        // Rows are keyed by the item's hashCode instead of their position.
        itemsIndexed(
            items = movieListItems, key = { _, it ->
                it.hashCode()
            }) { index, item ->
            val movieWithListItemDeleteState = movieWithListItemDeleteStateMap[item] ?: false
            // onDelete does not remove anything itself; the row only stays hidden until the dialog
            // resolves.
            SwipeToDeleteContainer(
                item = item,
                isDeleting = movieWithListItemDeleteState,
                onDelete = {
                    movieToDelete.value = item.movieInList
                    openDeleteMovieDialog.value = true
                    movieWithListItemDeleteStateMap[item] = true
                }
            ) { _, isDeleting ->
                ListItem(
                    navController,
                    item.movie,
                    Modifier.alpha(if (isDeleting) 0f else 1f)
                )
            }
            // Dividers go only between rows: with three items (lastIndex 2), dividers follow
            // indices 0 and 1.
            if (index < movieListItems.lastIndex) {
                HorizontalDivider()
            }
        }
    }

    DeleteMovieFromListDialog(
        openDeleteMovieDialog.value, {
            ListDialogsExtensions.onDeleteMovieFromList(
                listViewModel,
                movieToDelete,
                openDeleteMovieDialog,
                selectedSortOption,
                selectedFilterOptions
            )
        }
    ) {
        // On dismiss, clear the deleting flag of the item that was swiped and close the dialog
        movieToDelete.value?.let {
            // The dialog state holds only a MovieInList, so the first map key wrapping that movie
            // is found and unmarked.
            movieWithListItemDeleteStateMap.keys.firstOrNull { movieWithListItem ->
                movieWithListItem.movieInList == it
            }?.let {
                movieWithListItemDeleteStateMap[it] = false
            }
        }
        // Closes the dialog even when no movie was stored.
        openDeleteMovieDialog.value = false
    }
}
