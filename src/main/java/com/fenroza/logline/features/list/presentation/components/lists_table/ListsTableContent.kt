/*
 * This renders the lists table, or a centred message when there are no lists, plus the add-list
 * dialog and the sort bottom sheet. The caller owns the MutableState flags that control both.
 * Picking a sort option stores it, reloads the lists through the view model with that option, and
 * closes the sheet. Saving a new list name passes the current sort option so the reloaded lists
 * keep their order.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.list.domain.model.ListTableSortOptions
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.features.list.presentation.components.lists_table.dialogs.AddListDialog
import com.fenroza.logline.features.list.presentation.components.lists_table.item.ListsTableItem
import com.fenroza.logline.features.list.presentation.screen_list.ListsTableViewModel

/**
 * The opt-in is required because ModalBottomSheet is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListsTableContent(
    userMovieLists: List<MovieList>?,
    moviesInLists: List<MovieWithListItem>?,
    openAddListDialog: MutableState<Boolean>,
    navController: NavController,
    model: ListsTableViewModel,
    selectedSortOption: MutableState<SortOption>,
    showSortBottomSheet: MutableState<Boolean>
) {
    // null means the lists have not loaded yet. Both null and empty show the message, so it can
    // appear briefly before the first load.
    if (userMovieLists.isNullOrEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
            Text(text = stringResource(R.string.list_table_empty))
        }
    } else {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            // Keying by list id keeps each row's state with its list when re-sorting reorders
            // them, and LazyColumn needs these keys to be unique. Each row gets only the entries
            // whose movieListId matches its list's id. While the entries have not loaded, the row
            // receives null.
            items(userMovieLists, key = { it.id }) { list ->
                ListsTableItem(
                    navController,
                    list,
                    moviesInLists?.filter { it.movieInList.movieListId == list.id },
                    Modifier.fillMaxWidth()
                )
                // A divider follows every row, the last one included.
                HorizontalDivider()
            }
        }
    }

    // This sits outside the if, so a list can be added from the empty state too. addMovieList only
    // launches a coroutine, so the dialog closes before the insert finishes.
    AddListDialog(
        show = openAddListDialog.value,
        onSave = { name ->
            model.addMovieList(name, selectedSortOption.value)
            openAddListDialog.value = false
        },
        onCancel = { openAddListDialog.value = false }
    )

    if (showSortBottomSheet.value) {
        ModalBottomSheet(onDismissRequest = { showSortBottomSheet.value = false }) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = stringResource(R.string.sort_by_text), style = MaterialTheme.typography.titleLarge)
                HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
                // Each button sets the shared sort state first, then reloads with the same option,
                // then hides the sheet.
                ListTableSortOptions.options.forEach { option ->
                    TextButton(onClick = {
                        selectedSortOption.value = option
                        model.getMovieLists(option)
                        showSortBottomSheet.value = false
                    }) {
                        Text(text = option.label.asString())
                    }
                }
            }
        }
    }
}
