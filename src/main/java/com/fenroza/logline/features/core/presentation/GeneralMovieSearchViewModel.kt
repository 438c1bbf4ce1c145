/*
 * Runs title searches against TMDB in viewModelScope and publishes the mapped results and an error
 * flag as LiveData. The running search is kept as a Job so the next call can cancel it.
 */
package com.fenroza.logline.features.core.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Searches TMDB for movies by title. A new search cancels the one still running, so the results
 * always belong to the last query; a blank query clears them.
 */
class GeneralMovieSearchViewModel : ViewModel() {

    /**
     * null means no search (blank query or none yet). An empty list means the search found
     * nothing.
     */
    private val _searchedMovies = MutableLiveData<List<Movie>?>()
    val searchedMovies: LiveData<List<Movie>?> = _searchedMovies

    /**
     * This is set to true on any failure other than cancellation and back to false after a later
     * success. A blank query leaves it as it is.
     */
    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    private var searchJob: Job? = null

    fun searchMovies(query: String) {
        // The old search is cancelled first, even for a blank query, so it cannot write its
        // results after they are cleared.
        searchJob?.cancel()
        if (query.isBlank()) {
            _searchedMovies.value = null
            return
        }
        searchJob = viewModelScope.launch {
            try {
                // The results are set before the flag is reset, and both writes run on the main
                // dispatcher of viewModelScope.
                _searchedMovies.value = TmdbClient.api.searchMovies(query).results.map { MovieMapper.mapToMovie(it) }
                _hasLoadError.value = false
            } catch (e: Exception) {
                // Rethrowing keeps a cancelled search from raising the error flag and lets the
                // coroutine end as cancelled.
                if (e is CancellationException) throw e
                _hasLoadError.value = true
            }
        }
    }
}
