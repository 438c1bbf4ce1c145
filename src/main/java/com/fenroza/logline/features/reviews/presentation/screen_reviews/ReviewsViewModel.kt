/*
 * Turns a sort and filter choice into a live list of reviewed logs. Each call to getReviewedLogs
 * replaces the choice, and switchMap drops the previous source and subscribes to the one built for
 * the new choice.
 */
package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.diary.domain.model.DiaryAndReviewSortOptions
import com.fenroza.logline.features.diary.domain.model.MovieWithLoggedData
import com.fenroza.logline.room_database.LoggedMovieDao

/**
 * Holds the logs that have a review, filtered and sorted as chosen.
 */
class ReviewsViewModel(private val loggedMovieDao: LoggedMovieDao) : ViewModel() {
    /**
     * Sort and filter are held as one pair, so changing both at once starts one new query, not
     * two.
     */
    private val choice = MutableLiveData<Pair<SortOption, FilterOptions>>()
    /**
     * Emits nothing until the first choice is set.
     */
    val reviewedLogs: LiveData<List<MovieWithLoggedData>> = choice.switchMap { (sortOption, filterOptions) ->
        DiaryAndReviewSortOptions.applyTo(loggedMovieDao.getLoggedMovies(reviewedOnly = true), sortOption, filterOptions)
    }

    fun getReviewedLogs(sortOption: SortOption, filterOptions: FilterOptions) {
        choice.value = sortOption to filterOptions
    }
}
