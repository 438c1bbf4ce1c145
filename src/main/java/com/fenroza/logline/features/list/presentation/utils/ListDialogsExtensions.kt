/*
 * These helpers set the list screen's MutableState flags and forward to ListViewModel, and each
 * one closes its own dialog. The bottom-sheet helpers hide the sheet before opening the dialog
 * they lead to, so only one of them shows at a time.
 */
package com.fenroza.logline.features.list.presentation.utils

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.presentation.screen_list.ListViewModel

/**
 * What the list screen's dialogs and settings sheet do when the user confirms them.
 */
object ListDialogsExtensions {

    fun onEditListBottomSheet(showBottomSheet: MutableState<Boolean>, openEditListDialog: MutableState<Boolean>) {
        showBottomSheet.value = false
        openEditListDialog.value = true
    }

    fun onDeleteListBottomSheet(showBottomSheet: MutableState<Boolean>, openDeleteListDialog: MutableState<Boolean>) {
        showBottomSheet.value = false
        openDeleteListDialog.value = true
    }

    fun onSaveEditList(
        model: ListViewModel, newName: String, newRankedState: Boolean, openEditListDialog: MutableState<Boolean>
    ) {
        model.editList(newName, newRankedState)
        openEditListDialog.value = false
    }

    // The screen leaves only once the list is gone, so the table it returns to no longer holds it.
    fun onDeleteList(model: ListViewModel, openDeleteListDialog: MutableState<Boolean>, navController: NavController) {
        // The dialog closes immediately, while popBackStack waits until the delete coroutine has
        // finished.
        openDeleteListDialog.value = false
        model.deleteList { navController.popBackStack() }
    }

    fun onDeleteMovieFromList(
        model: ListViewModel,
        movieToDelete: MutableState<MovieInList?>,
        openDeleteMovieDialog: MutableState<Boolean>,
        selectedSortOption: SortOption,
        selectedFilterOptions: FilterOptions
    ) {
        // If no movie is pending, the helper only closes the dialog. Clearing the state afterwards
        // is harmless, because the view model already received the entry itself.
        movieToDelete.value?.let { model.deleteMovieFromList(it, selectedSortOption, selectedFilterOptions) }
        movieToDelete.value = null
        openDeleteMovieDialog.value = false
    }
}
