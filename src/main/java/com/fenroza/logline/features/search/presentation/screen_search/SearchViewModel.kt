package com.fenroza.logline.features.search.presentation.screen_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.core.presentation.utils.TmdbPages
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.search.domain.model.SearchHistoryItem
import com.fenroza.logline.room_database.SearchHistoryDao
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.launch

/**
 * Searches TMDB by title, page by page, and keeps the queries searched in the search history.
 */
class SearchViewModel(private val searchHistoryDao: SearchHistoryDao) : ViewModel() {

    private val _searchedMovies = MutableLiveData<List<Movie>?>()
    /** Null until a search runs, and again once the search is cleared. */
    val searchedMovies: LiveData<List<Movie>?> = _searchedMovies

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    private val _searchHistory = MutableLiveData<List<SearchHistoryItem>>()
    /** Newest query first. */
    val searchHistory: LiveData<List<SearchHistoryItem>> = _searchHistory

    private var query = ""
    private val pages = TmdbPages(this, _hasLoadError)

    fun searchMovie(query: String) {
        this.query = query
        launchLoad(_isLoading, _hasLoadError) {
            searchHistoryDao.insertSearchHistoryItem(SearchHistoryItem(query))
            val response = TmdbClient.api.searchMovies(query)
            pages.firstPageLoaded(response.totalPages)
            _searchedMovies.value = response.results.map { MovieMapper.mapToMovie(it) }
        }
    }

    /** Appends the next page of the current search; does nothing past the last page or while one loads. */
    fun loadMoreMovies() {
        pages.loadNextPage { page ->
            val response = TmdbClient.api.searchMovies(query, page)
            _searchedMovies.value = _searchedMovies.value.orEmpty() + response.results.map { MovieMapper.mapToMovie(it) }
        }
    }

    /** Forgets the results, so the search history shows again. */
    fun clearSearchedMovies() {
        _searchedMovies.value = null
        _hasLoadError.value = false
    }

    fun loadSearchHistory() {
        viewModelScope.launch {
            _searchHistory.value = searchHistoryDao.getSearchHistory()
        }
    }

    fun deleteItemFromSearchHistory(item: SearchHistoryItem) {
        viewModelScope.launch {
            searchHistoryDao.deleteSearchHistoryItem(item)
            _searchHistory.value = searchHistoryDao.getSearchHistory()
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch {
            searchHistoryDao.clearSearchHistory()
            _searchHistory.value = emptyList()
        }
    }
}
