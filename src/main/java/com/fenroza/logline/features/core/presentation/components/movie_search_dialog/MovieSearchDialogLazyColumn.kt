/*
 * Renders movie search results in the dialog: a null list draws nothing, an empty list shows the
 * no-result message, and otherwise each movie becomes a card. The caller owns the selection state,
 * so a card click writes the movie into it, and the next recomposition greys the card whose movie
 * equals that value.
 */
package com.fenroza.logline.features.core.presentation.components.movie_search_dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.GeneralMovieSearchViewModel
import com.fenroza.logline.features.core.presentation.components.ShowToastOnCondition
import com.fenroza.logline.features.list.presentation.components.list.items.MovieListAddMovieCard

@Composable
fun MovieSearchDialogLazyColumn(
    list: List<Movie>?,
    selectedMovie: MutableState<Movie?>,
    generalMovieSearchViewModel: GeneralMovieSearchViewModel
){
    // Until the LiveData has a value, false is used, so no error toast shows on first composition.
    val hasLoadError by generalMovieSearchViewModel.hasLoadError.observeAsState(false)
    ShowToastOnCondition(hasLoadError,stringResource(R.string.search_load_error_text))

    list?.let {
        if(it.isEmpty()){
            MovieSearchDialogNoResult()
        }else {
            LazyColumn(
                Modifier.padding(top = 8.dp)
            ) {
                // Items are added without keys, so the lazy list tracks them by position.
                it.forEach { movie ->
                    item {
                        Card(
                            colors = CardDefaults.cardColors(
                                containerColor = if (selectedMovie.value == movie) Color.Gray else Color.Transparent
                            ),
                        ) {
                            MovieListAddMovieCard(movie = movie, selectMovie = { clickedMovie: Movie ->
                                selectedMovie.value = clickedMovie
                            })
                        }
                    }
                }
            }
        }
    }


}
