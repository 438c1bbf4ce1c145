/*
 * Turns DiscoverOptions into TMDB discover query parameters and exposes the results as LiveData. A
 * first load replaces the list and tells the shared TmdbPages helper the page count, and later
 * loads append pages through that helper. The options are not stored, so each caller passes them
 * in.
 */
package com.fenroza.logline.features.search.presentation.screen_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.core.presentation.utils.TmdbPages
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.tmdb_api.TmdbClient

/**
 * Discovers movies on TMDB by the chosen options, page by page.
 */
class DiscoverViewModel : ViewModel() {

    private val _discoveredMovies = MutableLiveData<List<Movie>?>()
    /** Null while the options are being chosen. */
    val discoveredMovies: LiveData<List<Movie>?> = _discoveredMovies

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    private val pages = TmdbPages(this, _hasLoadError)

    fun loadDiscoveredMovies(options: DiscoverOptions) {
        launchLoad(_isLoading, _hasLoadError) {
            val response = TmdbClient.api.discoverMovies(toQueryMap(options))
            // The page count is recorded before the results are published, so the page bounds are
            // known before any list item can ask for a next page.
            pages.firstPageLoaded(response.totalPages)
            // A first load replaces earlier results instead of appending to them.
            _discoveredMovies.value = response.results.map { MovieMapper.mapToMovie(it) }
        }
    }

    /** Appends the next page; does nothing past the last page or while one loads. */
    fun loadMoreDiscoveredMovies(options: DiscoverOptions) {
        // Builds the query again from the options passed here. They must match the ones that
        // loaded page one, or the appended pages come from a different query.
        pages.loadNextPage { page ->
            val response = TmdbClient.api.discoverMovies(toQueryMap(options), page)
            // If the results were cleared while this page loaded, orEmpty makes this page the
            // whole list.
            _discoveredMovies.value = _discoveredMovies.value.orEmpty() + response.results.map { MovieMapper.mapToMovie(it) }
        }
    }

    /** Leaves the results, so the options show again. */
    fun clearDiscoveredMovies() {
        // Also resets the error flag, so an earlier failure does not show an error once the
        // options are back.
        _discoveredMovies.value = null
        _hasLoadError.value = false
    }

    /** Every set option under TMDB's discover parameter name. */
    private fun toQueryMap(options: DiscoverOptions): Map<String, String> = buildMap {
        // Null fields, an empty genre list and an empty provider map add no key, so
        // DiscoverOptions() sends only vote_count.gte=100.
        options.sortBy?.let { put("sort_by", it) }
        // Genres are joined with commas; for example, [28, 12] becomes "28,12".
        if (options.genres.isNotEmpty()) put("with_genres", options.genres.joinToString(","))
        options.primaryReleaseYear?.let { put("primary_release_year", it.toString()) }
        options.primaryReleaseDateGte?.let { put("primary_release_date.gte", it) }
        options.primaryReleaseDateLte?.let { put("primary_release_date.lte", it) }
        options.voteAverageGte?.let { put("vote_average.gte", it.toString()) }
        options.voteAverageLte?.let { put("vote_average.lte", it.toString()) }
        // The float count is truncated, so 100.0 goes out as "100". The ratings above keep their
        // float form, so 6.0 goes out as "6.0".
        options.voteCountGte?.let { put("vote_count.gte", it.toInt().toString()) }
        options.withKeywords?.let { put("with_keywords", it) }
        options.withoutKeywords?.let { put("without_keywords", it) }
        options.originCountry?.let { put("with_origin_country", it) }
        options.originalLanguage?.let { put("with_original_language", it) }
        // Only provider ids are sent, joined by a pipe; for example, ids 8 and 337 give "8|337".
        if (options.watchProviders.isNotEmpty()) put("with_watch_providers", options.watchProviders.keys.joinToString("|"))
        options.country?.let { put("watch_region", it) }
    }
}
