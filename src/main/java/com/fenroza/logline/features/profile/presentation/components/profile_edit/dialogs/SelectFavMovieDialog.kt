/*
 * Lets the user pick a favourite movie for one slot through the shared movie search dialog. Query
 * text and selection live in remembered state handed to that dialog to update, while results come
 * from the search view model's LiveData. Saving closes the dialog and stores the chosen movie in
 * the profile at the slot index held in the caller's state.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.GeneralMovieSearchViewModel
import com.fenroza.logline.features.core.presentation.components.movie_search_dialog.MovieSearchDialog
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel

@Composable
fun SelectFavMovieDialog(
    openSelectFavMovieDialog: MutableState<Boolean>,
    favMovieClickedIndex: MutableState<Int>,
    profileViewModel: ProfileViewModel,
    model: GeneralMovieSearchViewModel = viewModel()
) {

    if (openSelectFavMovieDialog.value) {

        // Created inside the if, so the query and selection reset to empty each time the dialog
        // reopens.
        val textInput = remember { mutableStateOf("") }

        // Null until the LiveData first emits, as no initial value is given.
        val searchedMovies = model.searchedMovies.observeAsState().value

        val selectedMovie = remember { mutableStateOf<Movie?>(null) }

        MovieSearchDialog(
            dialogTitle = stringResource(id = R.string.search_fav_movie_dialog_title),
            saveButtonText = stringResource(id = R.string.save_button_text),
            textInput = textInput,
            selectedMovie = selectedMovie,
            searchedMovies = searchedMovies,
            model = model,
            onDismissCallback = { openSelectFavMovieDialog.value = false },
            onSaveCallback = {
                openSelectFavMovieDialog.value = false
                profileViewModel.setFavMovieAtIndex(
                    favMovieClickedIndex.value,
                    selectedMovie.value!!
                )
            }
        )

    }
}
