package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenroza.logline.room_database.MovieDao
import com.fenroza.logline.room_database.MovieUserDataDao

/**
 * Custom ViewModelProvider.Factory for creating an instance of MovieViewModel.
 * This is necessary because MovieViewModel depends on DAO instances, which cannot be provided directly via the default ViewModel factory.
 */
class MovieViewModelFactory(
    private val movieUserDataDao: MovieUserDataDao,
    private val movieDao: MovieDao
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the ViewModel for the specified class.
     *
     * @param modelClass The class of the ViewModel to be created.
     * @return A ViewModel instance of type T.
     * @throws IllegalArgumentException If the modelClass is not assignable from MovieViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ensure that the requested class matches MovieViewModel
        if (modelClass.isAssignableFrom(MovieViewModel::class.java)) {
            // The cast holds because isAssignableFrom has confirmed that MovieViewModel fits T.
            // Type erasure keeps the compiler from checking it, so the warning is suppressed on
            // this return alone.
            @Suppress("UNCHECKED_CAST")
            // Return a MovieViewModel instance with the injected DAOs
            return MovieViewModel(movieUserDataDao, movieDao) as T
        }
        // Throw an exception if an invalid ViewModel class is requested
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
