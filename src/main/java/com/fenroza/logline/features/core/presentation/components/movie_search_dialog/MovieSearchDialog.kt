/*
 * Builds a movie-picking dialog around a text field that drives GeneralMovieSearchViewModel and a
 * list of results. The caller owns the typed text, the picked movie and the results. The results
 * arrive as searchedMovies, separate from the model that typing drives, so the caller must pass
 * the model's current results for the list to follow the query.
 */
package com.fenroza.logline.features.core.presentation.components.movie_search_dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.GeneralMovieSearchViewModel

/**
 * A dialog that searches TMDB by title as the user types and lets one movie of the results be
 * picked into selectedMovie. Save is enabled once a movie is picked.
 */
@Composable
fun MovieSearchDialog(
    dialogTitle: String,
    saveButtonText: String,
    textInput: MutableState<String>,
    selectedMovie: MutableState<Movie?>,
    searchedMovies: List<Movie>?,
    model: GeneralMovieSearchViewModel,
    onDismissCallback: () -> Unit,
    onSaveCallback: () -> Unit,
) {
    // An outside tap and Cancel both run onDismissCallback. Neither clears textInput or
    // selectedMovie here, so a reset is up to the caller.
    AlertDialog(
        onDismissRequest = onDismissCallback,
        // Sized by its content: at the platform's dialog width its text field is re-measured without end
        properties = DialogProperties(usePlatformDefaultWidth = false),
        title = { Text(dialogTitle) },
        text = {
            Column(modifier = Modifier.heightIn(max = 480.dp)) {
                // Each keystroke stores the text and starts a search. The model cancels the
                // previous one, so only the last query finishes, and a blank text clears the
                // results to null.
                OutlinedTextField(
                    value = textInput.value,
                    onValueChange = {
                        textInput.value = it
                        model.searchMovies(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = MovieSearchDialogTextFieldSingletons.searchTextFieldLabel,
                    leadingIcon = MovieSearchDialogTextFieldSingletons.searchIcon,
                    singleLine = true
                )
                // The results list gets the selection state and the model. Save is enabled only
                // while selectedMovie is non-null, checked on each recomposition.
                MovieSearchDialogLazyColumn(searchedMovies, selectedMovie, model)
            }
        },
        confirmButton = {
            Button(onClick = onSaveCallback, enabled = selectedMovie.value != null) { Text(saveButtonText) }
        },
        dismissButton = {
            TextButton(onClick = onDismissCallback, content = MovieSearchDialogSingletons.cancelButtonText)
        }
    )
}
