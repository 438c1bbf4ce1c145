/*
 * Builds AddToListViewModel with the two DAOs it needs, since ViewModelProvider can't pass
 * constructor arguments on its own. Asking create for any other class throws
 * IllegalArgumentException.
 */
package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao

class AddToListViewModelFactory(
    private val movieListDao: MovieListDao,
    private val movieInListDao: MovieInListDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddToListViewModel::class.java)) {
            // The cast holds because isAssignableFrom was checked just above.
            @Suppress("UNCHECKED_CAST")
            return AddToListViewModel(movieListDao, movieInListDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
