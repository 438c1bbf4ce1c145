/*
 * Holds the watchlist for its screen. Each load reads the watchlist rows from the DAO in a
 * coroutine, then publishes the filtered and sorted list through watchlistItems.
 */
package com.fenroza.logline.features.watchlist.presentation.screen_watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.MovieWithUserData
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.room_database.MovieUserDataDao
import kotlinx.coroutines.launch

class WatchlistViewModel(private val movieUserDataDao: MovieUserDataDao) : ViewModel() {

    private val _watchlistItems = MutableLiveData<List<MovieWithUserData>>()
    val watchlistItems: LiveData<List<MovieWithUserData>> = _watchlistItems

    /**
     * A later call does not cancel an earlier one; if two loads overlap, whichever finishes last
     * sets the value.
     */
    fun loadWatchlistItems(sortOption: SortOption, filterOptions: FilterOptions) {
        viewModelScope.launch {
            // A row with no added time counts as 0, the earliest possible time, when sorting by
            // date added.
            _watchlistItems.value = FilterHelper.applyFilterAndSort(
                movieUserDataDao.getWatchlist(), filterOptions, sortOption,
                movie = { it.movie }, added = { it.userData.watchlistAddedTime ?: 0L }
            )
        }
    }
}
