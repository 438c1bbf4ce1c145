/*
 * Loads the Home screen's movie rows from TMDB: one call fills the first page of every category,
 * and later calls append further pages to a single category. Each category has its own TmdbPages
 * to track its page count and block overlapping loads, and all of them report failures through the
 * same error flag. The rows live in one map from title to movies, which is replaced on each
 * update.
 */
package com.fenroza.logline.features.home.presentation.screen_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.core.presentation.utils.TmdbPages
import com.fenroza.logline.features.core.presentation.utils.UiText
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.tmdb_api.TmdbClient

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

    /**
     * Keyed by the same titles as categories, and it must stay below _hasLoadError, which it
     * captures while it is built.
     */
    private val pages = categories.keys.associateWith { TmdbPages(this, _hasLoadError) }

    /** Loads the first page of each category. */
    fun loadHomeViewData() {
        launchLoad(_isLoading, _hasLoadError) {
            val moviesMap = LinkedHashMap<UiText, List<Movie>>()
            // Categories are fetched one after another; a failure in any of them stops the rest
            // and leaves the previous map in place.
            categories.forEach { (title, category) ->
                val response = TmdbClient.api.getMovieList(category)
                moviesMap[title] = response.results.map { MovieMapper.mapToMovie(it) }
                pages.getValue(title).firstPageLoaded(response.totalPages)
            }
            _homeMoviesMap.value = moviesMap
        }
    }

    /** Appends the next page of the category, unless it is loading or the last page is shown. */
    fun loadMoreMovies(category: UiText) {
        pages[category]?.loadNextPage { page ->
            val response = TmdbClient.api.getMovieList(categories.getValue(category), page)
            // Copies the current map so that the posted value is a new object and the rows keep
            // the order they were loaded in.
            val moviesMap = LinkedHashMap(_homeMoviesMap.value.orEmpty())
            moviesMap[category] = moviesMap[category].orEmpty() +
                    response.results.map { MovieMapper.mapToMovie(it) }
            _homeMoviesMap.value = moviesMap
        }
    }
}
