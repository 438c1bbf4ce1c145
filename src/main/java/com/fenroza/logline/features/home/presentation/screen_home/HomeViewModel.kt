package com.fenroza.logline.features.home.presentation.screen_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.core.presentation.utils.UiText
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /** The categories shown on Home, in this order: their title and their TMDB movie list. */
    private val categories: Map<UiText, String> = linkedMapOf(
        UiText.StringResource(R.string.popular_movies_title) to "popular",
        UiText.StringResource(R.string.top_rated_movies_title) to "top_rated",
        UiText.StringResource(R.string.upcoming_movies_title) to "upcoming"
    )

    private val _homeMoviesMap = MutableLiveData<Map<UiText, List<Movie>>>()
    val homeMoviesMap: LiveData<Map<UiText, List<Movie>>> = _homeMoviesMap

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    // The last page loaded and the number of pages of each category
    private val loadedPages = mutableMapOf<UiText, Int>()
    private val totalPages = mutableMapOf<UiText, Int>()

    // The categories whose next page is being loaded
    private val loadingMore = mutableSetOf<UiText>()

    /** Loads the first page of each category. */
    fun loadHomeViewData() {
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val moviesMap = LinkedHashMap<UiText, List<Movie>>()
                categories.forEach { (title, category) ->
                    val response = TmdbClient.api.getMovieList(category)
                    moviesMap[title] = response.results.map { MovieMapper.mapToMovie(it) }
                    loadedPages[title] = response.page
                    totalPages[title] = response.totalPages
                }
                _homeMoviesMap.value = moviesMap
                _hasLoadError.value = false
            } catch (e: Exception) {
                _hasLoadError.value = true
            }
            _isLoading.value = false
        }
    }

    /** Appends the next page of the category, unless it is loading or the last page is shown. */
    fun loadMoreMovies(category: UiText) {
        val nextPage = (loadedPages[category] ?: return) + 1
        if (nextPage > (totalPages[category] ?: 0) || !loadingMore.add(category)) return
        viewModelScope.launch {
            try {
                val response = TmdbClient.api.getMovieList(categories.getValue(category), nextPage)
                val moviesMap = LinkedHashMap(_homeMoviesMap.value.orEmpty())
                moviesMap[category] = moviesMap[category].orEmpty() +
                        response.results.map { MovieMapper.mapToMovie(it) }
                loadedPages[category] = response.page
                totalPages[category] = response.totalPages
                _homeMoviesMap.value = moviesMap
            } catch (e: Exception) {
                _hasLoadError.value = true
            }
            loadingMore.remove(category)
        }
    }
}
