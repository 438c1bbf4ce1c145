/*
 * Shows a Compose dialog that lets the user add the current movie to one of their movie lists, or
 * first create a new list. While the shared open flag is true, it asks the view model to load the
 * user's lists and record the movie to add. It then observes the lists and list memberships as
 * LiveData and passes them, with a remembered selection, to AddToListDialogContent. Confirming
 * adds the movie to the selected list and shows a toast, and a nested AddListDialog creates new
 * lists through the same view model.
 */
package com.fenroza.logline.features.movie.presentation.components.dialogs

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.presentation.components.lists_table.dialogs.AddListDialog
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.presentation.screen_movie.AddToListViewModel
import com.fenroza.logline.features.movie.presentation.screen_movie.AddToListViewModelFactory
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The default view model comes from viewModel with a factory built from the database's list and
 * membership DAOs, so it is scoped to the current owner rather than created per call.
 */
@Composable
fun AddToListDialog(
    openAddToListDialog: MutableState<Boolean>,
    details: MovieDetails?,
    db: LoglineDatabase,
    model: AddToListViewModel = viewModel(
        factory = AddToListViewModelFactory(
            db.movieListDao,
            db.movieInListDao,
        )
    )
) {
    // Nothing below stays in composition while the flag is false, so the remembered selection and
    // nested-dialog state are dropped on close, and each reopening starts with no list selected.
    if (openAddToListDialog.value) {
        // LaunchedEffect keyed on Unit runs once each time this branch enters composition, so
        // lists reload on every opening but not on recompositions.
        LaunchedEffect(Unit) { model.loadUserMovieLists() }
        val context = LocalContext.current
        val toastText = stringResource(R.string.add_to_list_dialog_toast)
        val openAddListDialog = remember { mutableStateOf(false) }
        val movie = MovieMapper.mapToMovie(details)

        LaunchedEffect(Unit) {
            model.setMovieToAdd(movie)
        }
        // observeAsState yields null until the LiveData first emits, so the content must cope with
        // null lists and memberships on early frames.
        val userMovieLists = model.userMovieLists.observeAsState().value
        val moviesInLists = model.moviesInLists.observeAsState().value
        val selectedList = remember { mutableStateOf<MovieList?>(null) }

        // The confirm button stays disabled until a list is selected, and the toast reads the
        // selected list's name at click time.
        AlertDialog(
            modifier = Modifier.heightIn(min = 200.dp, max = 450.dp),
            onDismissRequest = { openAddToListDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        openAddToListDialog.value = false
                        model.addMovieToList(selectedList.value)
                        Toast.makeText(
                            context,
                            "$toastText ${selectedList.value?.name}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }, enabled = selectedList.value != null
                ) { Text(text = "OK") }
            },
            dismissButton = {
                Button(onClick = { openAddToListDialog.value = false }) { Text(text = "Cancel") }
            },
            title = { Text(stringResource(R.string.add_to_list_dialog_title)) },
            text = {
                Column {
                    // AddButton
                    FilledTonalButton(onClick = { openAddListDialog.value = true }) {
                        Text(stringResource(R.string.add_to_list_dialog_add_list))
                    }
                    AddToListDialogContent(
                        model,
                        userMovieLists,
                        movie,
                        moviesInLists,
                        selectedList,
                    )
                }
            }
        )

        // Both timestamps share one reading of the clock, so a new list starts with equal created
        // and updated times.
        val createList: (name: String) -> Unit = { listName ->
            val currentTime = System.currentTimeMillis()
            // id and the flag keep their defaults
            model.createMovieList(
                MovieList(
                    name = listName, timeCreated = currentTime, timeUpdated = currentTime,
                )
            )
            openAddListDialog.value = false
        }

        // The nested dialog gets the open flag as a plain Boolean and is closed only through the
        // onSave or onCancel callbacks.
        AddListDialog(
            openAddListDialog.value,
            onSave = createList,
            onCancel = { openAddListDialog.value = false },
        )
    }
}
