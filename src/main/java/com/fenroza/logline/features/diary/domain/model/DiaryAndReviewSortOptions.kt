package com.fenroza.logline.features.diary.domain.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object DiaryAndReviewSortOptions {

    /**
     * The sort choices of the diary and the reviews, each key as a pair of both directions.
     */
    val options: List<SortOption> = listOf(
        SortOption.ByAddedDesc,
        SortOption.ByAddedAsc,
        SortOption.ByWatchDateDesc,
        SortOption.ByWatchDateAsc,
        SortOption.ByTitleAsc,
        SortOption.ByTitleDesc,
        SortOption.ByReleaseDateDesc,
        SortOption.ByReleaseDateAsc,
        SortOption.ByRatingDesc,
        SortOption.ByRatingAsc
    )

    /** Follows the stored logs, filtered and ordered as chosen, so that later changes show too. */
    fun applyTo(
        logs: Flow<List<MovieWithLoggedData>>,
        sortOption: SortOption,
        filterOptions: FilterOptions
    ): LiveData<List<MovieWithLoggedData>> = logs.map {
        FilterHelper.applyFilterAndSort(
            it, filterOptions, sortOption, movie = { log -> log.movie },
            added = { log -> log.loggedMovie.timeAdded }, rating = { log -> log.loggedMovie.rating },
            watchDate = { log -> log.loggedMovie.date }
        )
    }.asLiveData()
}
