/*
 * Keeps the diary list live. Each call of loadDiaryLogs replaces the chosen sort and filter, and
 * switchMap moves diaryLogs onto a new filtered, sorted view of all logs. diaryLogs emits nothing
 * until the first call.
 */
package com.fenroza.logline.features.diary.presentation.screen_diary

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
 * Holds the diary: every log with its movie, filtered and sorted as chosen.
 */
class DiaryViewModel(private val loggedMovieDao: LoggedMovieDao) : ViewModel() {
    private val choice = MutableLiveData<Pair<SortOption, FilterOptions>>()
    /**
     * switchMap drops the previous source when the choice changes, so only the latest sort and
     * filter feed the list.
     */
    val diaryLogs: LiveData<List<MovieWithLoggedData>> = choice.switchMap { (sortOption, filterOptions) ->
        DiaryAndReviewSortOptions.applyTo(loggedMovieDao.getLoggedMovies(reviewedOnly = false), sortOption, filterOptions)
    }

    fun loadDiaryLogs(sortOption: SortOption, filterOptions: FilterOptions) {
        choice.value = sortOption to filterOptions
    }
}
