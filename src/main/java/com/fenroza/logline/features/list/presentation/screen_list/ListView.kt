/*
 * Shows one movie list. It reads the list and its entries from the view model's LiveData, shows
 * the list name and then either the entries or an empty message, and hosts the add, edit, delete
 * and sort/filter dialogs plus a settings bottom sheet. The sort and filter choices are held in
 * saveable state here and passed to the view model's loadList in two places: when the screen first
 * composes and whenever the sort/filter dialog applies. Each dialog and the sheet are shown or
 * hidden by their own boolean state. The sheet's edit and delete actions receive both the sheet
 * flag and the matching dialog flag through ListDialogsExtensions.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.filter_dialog.SortFilterDialog
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.core.presentation.utils.sort_filter.FilterOptionsSaver
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.list.domain.model.ListSortOptions
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.features.list.presentation.components.list.EmptyListText
import com.fenroza.logline.features.list.presentation.components.list.ListContent
import com.fenroza.logline.features.list.presentation.components.list.dialogs.AddMovieToListDialog
import com.fenroza.logline.features.list.presentation.components.list.dialogs.EditListDialog
import com.fenroza.logline.features.list.presentation.components.list.dialogs.ListSettingsBottomSheet
import com.fenroza.logline.features.list.presentation.components.lists_table.dialogs.DeleteListDialog
import com.fenroza.logline.features.list.presentation.utils.ListDialogsExtensions
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortFilterActionsAndMoreVert
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * When no model is passed, the default comes from viewModel() with a factory built from the
 * database's two DAOs, so a test or caller can supply its own instance instead.
 */
@Composable
fun ListView(
    navController: NavController,
    movieListId: String?,
    db: LoglineDatabase,
    model: ListViewModel = viewModel(
        factory = ListViewModelFactory(db.movieListDao, db.movieInListDao)
    ),
) {
    // With no id, the function returns before creating any state or effect, so nothing is drawn
    // and no load starts.
    if (movieListId == null) {
        return
    }

    // Sort and filter state
    val selectedSortOption = rememberSaveable(stateSaver = SortOptionSaver.saver) {
        // Starts at ByPositionAsc. The saver lets the chosen sort survive configuration changes,
        // which is why later loads read the current value rather than this default.
        mutableStateOf<SortOption>(SortOption.ByPositionAsc)
    }
    // A default FilterOptions means no filter is set at first. Its saver keeps applied filters
    // across recreation, just as the sort is kept.
    val selectedFilterOptions = rememberSaveable(stateSaver = FilterOptionsSaver.saver) {
        mutableStateOf(FilterOptions())
    }
    // This flag and the visibility flags below use plain remember, not rememberSaveable. An open
    // dialog or sheet therefore closes on recreation, while the sort and filter choices stay.
    val showFilterDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect runs once each time the screen enters composition. It uses the
    // current, possibly restored, sort and filter. Later reloads come only from the sort/filter
    // dialog's onApply.
    LaunchedEffect(Unit) {
        model.loadList(movieListId, selectedSortOption.value, selectedFilterOptions.value)
    }

    // Both values are null until the LiveData first emits. During loading, the title shows its
    // fallback and the empty-list branch below is taken.
    val movieList: MovieList? by model.movieList.observeAsState()
    val movieListItems: List<MovieWithListItem>? by model.moviesInList.observeAsState()

    val openAddMovieDialog = remember { mutableStateOf(false) }
    val openEditListDialog = remember { mutableStateOf(false) }
    val openDeleteListDialog = remember { mutableStateOf(false) }
    val showListSettingsBottomSheet = remember { mutableStateOf(false) }

    // These calls put the title, back arrow and sort/filter and more actions into a shared top
    // bar. The two action lambdas only set the flags that show the dialog and the sheet.
    ProvideTopBarTitle(Screen.ListScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController)
    ProvideTopBarSortFilterActionsAndMoreVert(
        sortFilterOnClickAction = { showFilterDialog.value = true },
        moreVertOnClickAction = { showListSettingsBottomSheet.value = true }
    )

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    openAddMovieDialog.value = true
                },
                content = ComposableSingletonsListView.addMovieIcon
            )
        },
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // "N/A" appears until the list loads, or if the list is missing.
                val name = movieList?.name ?: "N/A"

                Text(
                    text = name,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleLarge
                )

                // Null and empty lists both take this branch. EmptyListText is told whether any
                // filter is set, so it can tell apart a list with no entries and one where filters
                // leave nothing to show.
                if (movieListItems.isNullOrEmpty()) {
                    EmptyListText(FilterHelper.isAnyFilterApplied(selectedFilterOptions.value))
                } else {
                    // The !! is covered by the null check above. The current sort and filter are
                    // passed on so ListContent works with the same choices that produced these
                    // items.
                    ListContent(
                        movieListItems = movieListItems!!,
                        navController = navController,
                        listViewModel = model,
                        selectedSortOption = selectedSortOption.value,
                        selectedFilterOptions = selectedFilterOptions.value
                    )
                }
            }
        }
    )

    // Add Movie Dialog
    AddMovieToListDialog(
        openAddMovieDialog,
        model,
        selectedSortOption.value,
        selectedFilterOptions.value,
    )

    // Bottom Sheet
    ListSettingsBottomSheet(
        isVisible = showListSettingsBottomSheet.value,
        onClose = { showListSettingsBottomSheet.value = false },
        onEdit = { ListDialogsExtensions.onEditListBottomSheet(showListSettingsBottomSheet, openEditListDialog) },
        onDelete = { ListDialogsExtensions.onDeleteListBottomSheet(showListSettingsBottomSheet, openDeleteListDialog) }
    )

    // Edit List Dialog
    EditListDialog(
        initialListName = movieList?.name ?: "",
        initialIsRanked = movieList?.isRanked ?: false,
        isVisible = openEditListDialog.value,
        onSave = { newName, newRankedState ->
            ListDialogsExtensions.onSaveEditList(model, newName, newRankedState, openEditListDialog)
        },
        onCancel = { openEditListDialog.value = false }
    )

    // Delete List Dialog
    DeleteListDialog(
        visible = openDeleteListDialog.value,
        onDelete = { ListDialogsExtensions.onDeleteList(model, openDeleteListDialog, navController) },
        onCancel = { openDeleteListDialog.value = false }
    )

    // Sort & Filter Dialog
    SortFilterDialog(
        showDialog = showFilterDialog,
        sortOptions = ListSortOptions.options,
        selectedSortOption = selectedSortOption,
        selectedFilterOptions = selectedFilterOptions,
        onApply = {
            model.loadList(movieListId, selectedSortOption.value, selectedFilterOptions.value)
        }
    )
}
