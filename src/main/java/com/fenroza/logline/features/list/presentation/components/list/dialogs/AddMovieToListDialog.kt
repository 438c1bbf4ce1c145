/*
 * While the flag is true, this shows a movie search dialog; on save it passes the chosen movie to
 * ListViewModel.addMovieToList along with the caller's current sort and filter. The text input and
 * the selection are remembered inside the if, so closing the dialog drops them and reopening
 * starts empty. The search view model comes from viewModel(), so it can outlive one opening of the
 * dialog.
 */
package com.fenroza.logline.features.list.presentation.components.list.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.GeneralMovieSearchViewModel
import com.fenroza.logline.features.core.presentation.components.movie_search_dialog.MovieSearchDialog
import com.fenroza.logline.features.list.presentation.screen_list.ListViewModel

/**
 * Searches TMDB for a movie and adds the chosen one at the end of the list, which then reloads
 * with the given sort and filter.
 */
@Composable
fun AddMovieToListDialog(
    openAddMovieDialog: MutableState<Boolean>,
    listViewModel: ListViewModel,
    selectedSortOption: SortOption,
    selectedFilterOptions: FilterOptions,
    model: GeneralMovieSearchViewModel = viewModel()
) {
    // Dismiss and save both set this flag to false, which removes the whole block from
    // composition.
    if (openAddMovieDialog.value) {
        val textInput = remember { mutableStateOf("") }
        // observeAsState yields null until the search LiveData first emits.
        val searchedMovies = model.searchedMovies.observeAsState().value
        val selectedMovie = remember { mutableStateOf<Movie?>(null) }

        MovieSearchDialog(
            dialogTitle = stringResource(id = R.string.list_add_movie_dialog_title),
            saveButtonText = stringResource(id = R.string.list_add_movie_dialog_confirm),
            textInput = textInput,
            selectedMovie = selectedMovie,
            searchedMovies = searchedMovies,
            model = model,
            onDismissCallback = { openAddMovieDialog.value = false },
            onSaveCallback = {
                openAddMovieDialog.value = false
                selectedMovie.value?.let {
                    // The dialog closes first. If nothing was selected, save only closes it.
                    // addMovieToList also does nothing while no list has been loaded.
                    listViewModel.addMovieToList(it, selectedSortOption, selectedFilterOptions)
                }
            }
        )
    }
}
