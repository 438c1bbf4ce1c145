/*
 * Lists each of the user's lists as a row with a radio button; a list that already holds the movie
 * gets a check mark instead. Tapping a row writes that list into the caller's selectedList state,
 * which drives every radio button. On a list that already holds the movie, the tap shows a short
 * toast instead. Nothing is saved here; whoever reads selectedList does the adding.
 */
package com.fenroza.logline.features.movie.presentation.components.dialogs

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.movie.presentation.screen_movie.AddToListViewModel

/**
 * The user's lists to pick one from; a list that already holds the movie can't be picked.
 */
@Composable
fun AddToListDialogContent(
    model: AddToListViewModel,
    userMovieLists: List<MovieList>?,
    movie: Movie,
    moviesInLists: List<MovieInList>?,
    selectedList: MutableState<MovieList?>,
) {
    val context = LocalContext.current
    // The text is read during composition because stringResource can't be called inside the click
    // handler.
    val alreadyOnListText = stringResource(R.string.toast_movie_already_on_list)

    Column(modifier = Modifier.padding(top = 8.dp).verticalScroll(rememberScrollState())) {
        // A list holds the movie when some row matches both its list id and the movie's id. With
        // rows (list 1, movie 7) and (list 2, movie 9), movie 7 counts as on list 1 only. Null
        // lists give an empty column.
        userMovieLists.orEmpty().forEach { movieList ->
            val isOnList = moviesInLists.orEmpty()
                .any { it.movieListId == movieList.id && it.movieId == movie.id }
            // The whole row is the click target, not just the radio button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (isOnList) {
                            Toast.makeText(context, alreadyOnListText, Toast.LENGTH_SHORT).show()
                        } else {
                            selectedList.value = movieList
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isOnList) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.padding(12.dp)
                    )
                } else {
                    // onClick is null, so the row's clickable handles every tap. The button shows
                    // as selected when its list's id equals the selected list's id.
                    RadioButton(
                        selected = selectedList.value?.id == movieList.id,
                        onClick = null,
                        modifier = Modifier.padding(12.dp)
                    )
                }
                Text(text = movieList.name)
            }
        }
    }
}
