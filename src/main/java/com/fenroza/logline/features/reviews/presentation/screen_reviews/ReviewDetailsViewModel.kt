package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.fenroza.logline.features.diary.domain.model.MovieWithLoggedData
import com.fenroza.logline.room_database.LoggedMovieDao

/**
 * Holds one reviewed log with its movie, kept up to date when the log is edited.
 */
class ReviewDetailsViewModel(private val loggedMovieDao: LoggedMovieDao) : ViewModel() {
    private val loggedMovieId = MutableLiveData<Int>()
    val reviewedLog: LiveData<MovieWithLoggedData?> = loggedMovieId.switchMap {
        loggedMovieDao.getLoggedMovie(it).asLiveData()
    }

    /** An id that is not a number loads nothing. */
    fun loadReviewedLog(id: String?) {
        loggedMovieId.value = id?.toIntOrNull() ?: return
    }
}
