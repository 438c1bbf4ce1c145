/*
 * Builds MovieLogViewModel with the logged-movie and user-data DAOs, since ViewModelProvider can't
 * pass constructor arguments on its own. Asking create for any other class throws
 * IllegalArgumentException.
 */
package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.LoggedMovieDao
import com.fenroza.logline.room_database.MovieUserDataDao

class MovieLogViewModelFactory(
    private val loggedMovieDao: LoggedMovieDao,
    private val movieUserDataDao: MovieUserDataDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MovieLogViewModel::class.java)) {
            // The cast holds because isAssignableFrom was checked just above.
            @Suppress("UNCHECKED_CAST")
            return MovieLogViewModel(loggedMovieDao, movieUserDataDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
