/*
 * This holds one list and its entries for the list screen. Each mutation runs on viewModelScope,
 * writes through the two DAOs, stamps the list's timeUpdated, and ends with reload. reload
 * re-reads the list and applies FilterHelper's filter and sort again. Every mutation returns at
 * once until loadList has filled movieList, so loadList must run first. Sort and filter are not
 * stored here; the caller passes them into each call.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao
import kotlinx.coroutines.launch

class ListViewModel(
    private val movieListDao: MovieListDao,
    private val movieInListDao: MovieInListDao
) : ViewModel() {

    /**
     * This is the snapshot that each mutation reads synchronously before it launches.
     */
    private val _movieList = MutableLiveData<MovieList?>()
    val movieList: LiveData<MovieList?> = _movieList

    private val _moviesInList = MutableLiveData<List<MovieWithListItem>>()
    val moviesInList: LiveData<List<MovieWithListItem>> = _moviesInList

    fun loadList(id: String, sortOption: SortOption, filterOptions: FilterOptions) {
        viewModelScope.launch { reload(id, sortOption, filterOptions) }
    }

    /** Adds the movie behind the list's last one and stores it, unless it is stored already. */
    fun addMovieToList(movie: Movie, sortOption: SortOption, filterOptions: FilterOptions) {
        val list = _movieList.value ?: return
        viewModelScope.launch {
            movieInListDao.insertMovie(movie)
            // The entry count taken before the insert becomes the new position. With entries at 0,
            // 1 and 2, the count is 3 and the new movie takes position 3.
            val nextPosition = movieInListDao.countMoviesInList(list.id)
            movieInListDao.insertMovieInList(MovieInList(list.id, movie.id, nextPosition, System.currentTimeMillis()))
            // Steps run in sequence inside one coroutine, so the reload sees the insert and the
            // new timestamp.
            updateTime(list)
            reload(list.id, sortOption, filterOptions)
        }
    }

    fun deleteMovieFromList(movieInList: MovieInList, sortOption: SortOption, filterOptions: FilterOptions) {
        val list = _movieList.value ?: return
        viewModelScope.launch {
            movieInListDao.deleteMovieInList(movieInList)
            // This runs after the delete and receives the removed entry's position together with
            // the list id.
            movieInListDao.closeUpPositionsAfter(list.id, movieInList.position)
            updateTime(list)
            reload(list.id, sortOption, filterOptions)
        }
    }

    fun editList(name: String, isRanked: Boolean) {
        val list = _movieList.value ?: return
        viewModelScope.launch {
            val edited = list.copy(name = name, isRanked = isRanked, timeUpdated = System.currentTimeMillis())
            movieListDao.updateMovieList(edited)
            // The edited copy is published directly without a reload, because the entries do not
            // change.
            _movieList.value = edited
        }
    }

    /** Deletes the list with its entries, then calls onDeleted. */
    fun deleteList(onDeleted: () -> Unit) {
        val list = _movieList.value ?: return
        viewModelScope.launch {
            // The entries go before the list row. onDeleted runs only after both deletes have
            // completed.
            movieInListDao.deleteAllMoviesInList(list.id)
            movieListDao.deleteMovieList(list)
            onDeleted()
        }
    }

    /**
     * This writes a copy with only timeUpdated changed. _movieList keeps the old value until
     * reload replaces it.
     */
    private suspend fun updateTime(list: MovieList) {
        movieListDao.updateMovieList(list.copy(timeUpdated = System.currentTimeMillis()))
    }

    private suspend fun reload(id: String, sortOption: SortOption, filterOptions: FilterOptions) {
        _movieList.value = movieListDao.getMovieListById(id)
        // FilterHelper gets accessors for the movie, the time the entry was added and its
        // position, so it can sort by entry fields as well as movie fields.
        _moviesInList.value = FilterHelper.applyFilterAndSort(
            movieInListDao.getMoviesInList(id), filterOptions, sortOption,
            movie = { it.movie }, added = { it.movieInList.timeAdded }, position = { it.movieInList.position }
        )
    }
}
