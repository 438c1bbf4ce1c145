/*
 * Builds ReviewDetailsViewModel instances for the ViewModelProvider, giving each the
 * LoggedMovieDao this factory holds; any other requested class throws IllegalArgumentException.
 */
package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenroza.logline.room_database.LoggedMovieDao

class ReviewDetailsViewModelFactory(private val loggedMovieDao: LoggedMovieDao) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ReviewDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReviewDetailsViewModel(loggedMovieDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
