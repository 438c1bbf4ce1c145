/*
 * Fetches a movie's TMDB reviews into observable state. loadTmdbReviews sets the movie id, fetches
 * page 1, replaces the list and passes the total page count to the shared TmdbPages helper, which
 * also receives the error flag. loadMoreTmdbReviews then hands that helper a block that appends a
 * later page. loadTmdbReviews must run first, because later pages use the id and page count it
 * records.
 */
package com.fenroza.logline.features.movie_public_reviews.presentation.screen_public_reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenroza.logline.features.core.presentation.utils.TmdbPages
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.movie_public_reviews.domain.model.TmdbReview
import com.fenroza.logline.tmdb_api.TmdbClient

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

    /**
     * Stays 0 until loadTmdbReviews sets it, so a later page requested before then would be
     * fetched for movie 0.
     */
    private var movieId = 0
    private val pages = TmdbPages(this, _hasTmdbLoadError)

    fun loadTmdbReviews(movieId: Int) {
        this.movieId = movieId
        launchLoad(_tmdbIsLoading, _hasTmdbLoadError) {
            val response = TmdbClient.api.getMovieReviews(movieId, 1)
            pages.firstPageLoaded(response.totalPages)
            // This replaces the list rather than appending to it, so calling loadTmdbReviews again
            // drops any pages appended earlier.
            _tmdbMovieReviews.value = response.results
        }
    }

    /** Appends the next page, if there is one and no page is loading. */
    fun loadMoreTmdbReviews() {
        pages.loadNextPage { page ->
            _tmdbMovieReviews.value = _tmdbMovieReviews.value.orEmpty() + TmdbClient.api.getMovieReviews(movieId, page).results
        }
    }
}
