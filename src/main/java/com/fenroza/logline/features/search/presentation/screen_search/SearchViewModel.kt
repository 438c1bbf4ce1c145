package com.fenroza.logline.features.search.presentation.screen_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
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
    private var page = 1
    private var totalPages = 1
    private var isLoadingMore = false

    fun searchMovie(query: String) {
        this.query = query
        viewModelScope.launch {
            _isLoading.value = true
            _hasLoadError.value = false
            try {
                searchHistoryDao.insertSearchHistoryItem(SearchHistoryItem(query))
                val response = TmdbClient.api.searchMovies(query)
                page = 1
                totalPages = response.totalPages
                _searchedMovies.value = response.results.map { MovieMapper.mapToMovie(it) }
            } catch (e: Exception) {
                _hasLoadError.value = true
            }
            _isLoading.value = false
        }
    }

    /** Appends the next page of the current search; does nothing past the last page or while one loads. */
    fun loadMoreMovies() {
        if (isLoadingMore || page >= totalPages) return
        isLoadingMore = true
        viewModelScope.launch {
            try {
                val response = TmdbClient.api.searchMovies(query, page + 1)
                page += 1
                _searchedMovies.value = _searchedMovies.value.orEmpty() + response.results.map { MovieMapper.mapToMovie(it) }
            } catch (e: Exception) {
                _hasLoadError.value = true
            }
            isLoadingMore = false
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
