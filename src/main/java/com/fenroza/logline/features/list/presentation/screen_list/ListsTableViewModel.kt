/*
 * This loads every list and every list entry for the lists table into two LiveData fields. Each
 * load runs in its own coroutine, and there is no ordering between them. Sorting happens in memory
 * after the DAO returns all lists.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao
import kotlinx.coroutines.launch

class ListsTableViewModel(
    private val movieListDao: MovieListDao,
    private val movieInListDao: MovieInListDao
) : ViewModel() {

    private val _userMovieLists = MutableLiveData<List<MovieList>>()
    val userMovieLists: LiveData<List<MovieList>> = _userMovieLists

    // The entries of every list; the table picks each list's own by its id.
    private val _moviesInLists = MutableLiveData<List<MovieWithListItem>>()
    val moviesInLists: LiveData<List<MovieWithListItem>> = _moviesInLists

    fun getMovieLists(sortOption: SortOption) {
        viewModelScope.launch {
            val lists = movieListDao.getAllMovieLists()
            // Name sorts ignore case, so "apple" comes before "Banana". Any other option,
            // ByTimeUpdated included, falls back to the most recently updated list first.
            _userMovieLists.value = when (sortOption) {
                SortOption.ByListNameAsc -> lists.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                SortOption.ByListNameDesc -> lists.sortedWith(compareByDescending(String.CASE_INSENSITIVE_ORDER) { it.name })
                SortOption.ByAddedDesc -> lists.sortedByDescending { it.timeCreated }
                SortOption.ByAddedAsc -> lists.sortedBy { it.timeCreated }
                else -> lists.sortedByDescending { it.timeUpdated }
            }
        }
    }

    fun getMoviesInLists() {
        viewModelScope.launch {
            _moviesInLists.value = movieInListDao.getAllMoviesInLists()
        }
    }

    fun addMovieList(name: String, sortOption: SortOption) {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            movieListDao.insertMovieList(MovieList(name = name, timeCreated = currentTime, timeUpdated = currentTime))
            // The reload launches only after the insert has returned, so the new list is included.
            getMovieLists(sortOption)
        }
    }
}
