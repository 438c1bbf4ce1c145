package com.fenroza.logline.features.movie_public_reviews.presentation.screen_public_reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.movie_public_reviews.domain.model.TmdbReview
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.launch

/**
 * Loads a movie's public TMDB reviews page by page.
 */
class MoviePublicReviewsViewModel : ViewModel() {
    private val _tmdbMovieReviews = MutableLiveData<List<TmdbReview>>()
    val tmdbMovieReviews: LiveData<List<TmdbReview>> = _tmdbMovieReviews

    private val _tmdbIsLoading = MutableLiveData(false)
    val tmdbIsLoading: LiveData<Boolean> = _tmdbIsLoading

    private val _hasTmdbLoadError = MutableLiveData(false)
    val hasTmdbLoadError: LiveData<Boolean> = _hasTmdbLoadError

    private var movieId = 0
    private var page = 0
    private var totalPages = 0
    private var isLoadingMore = false

    fun loadTmdbReviews(movieId: Int) {
        this.movieId = movieId
        viewModelScope.launch {
            _tmdbIsLoading.value = true
            _hasTmdbLoadError.value = false
            try {
                val response = TmdbClient.api.getMovieReviews(movieId, 1)
                page = response.page
                totalPages = response.totalPages
                _tmdbMovieReviews.value = response.results
            } catch (e: Exception) {
                _hasTmdbLoadError.value = true
            }
            _tmdbIsLoading.value = false
        }
    }

    /** Appends the next page, if there is one and no page is loading. */
    fun loadMoreTmdbReviews() {
        if (isLoadingMore || page >= totalPages) return
        isLoadingMore = true
        viewModelScope.launch {
            try {
                val response = TmdbClient.api.getMovieReviews(movieId, page + 1)
                page = response.page
                _tmdbMovieReviews.value = _tmdbMovieReviews.value.orEmpty() + response.results
            } catch (e: Exception) {
                _hasTmdbLoadError.value = true
            }
            isLoadingMore = false
        }
    }
}
