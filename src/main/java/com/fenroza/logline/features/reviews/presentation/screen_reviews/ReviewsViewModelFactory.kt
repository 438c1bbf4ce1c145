/*
 * Supplies ReviewsViewModel, built with its DAO, to the lifecycle ViewModel provider.
 */
package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.LoggedMovieDao

class ReviewsViewModelFactory(private val loggedMovieDao: LoggedMovieDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for any other class throws IllegalArgumentException instead of returning a
        // wrongly cast model.
        if (modelClass.isAssignableFrom(ReviewsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReviewsViewModel(loggedMovieDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
