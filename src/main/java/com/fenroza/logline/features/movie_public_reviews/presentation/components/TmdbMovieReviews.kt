/*
 * Shows a movie's TMDB reviews by observing three LiveData values on the view model and picking
 * one state in priority order: loading spinner, retryable error, empty message, or a lazy list.
 * The error retry calls loadTmdbReviews with the same movieId, and composing the final row calls
 * loadMoreTmdbReviews for paging.
 */
package com.fenroza.logline.features.movie_public_reviews.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.movie_public_reviews.domain.model.TmdbReview
import com.fenroza.logline.features.movie_public_reviews.presentation.screen_public_reviews.MoviePublicReviewsViewModel

@Composable
fun TmdbMovieReviews(movieId: Int,
                     moviePublicReviewsViewModel: MoviePublicReviewsViewModel) {
    // With no initial value this stays null until the LiveData first emits, which the empty check
    // below treats like an empty list.
    val tmdbMovieReviews: List<TmdbReview>? by moviePublicReviewsViewModel.tmdbMovieReviews.observeAsState()
    val isLoading: Boolean? by moviePublicReviewsViewModel.tmdbIsLoading.observeAsState()
    val hasTmdbLoadError: Boolean by moviePublicReviewsViewModel.hasTmdbLoadError.observeAsState(
        initial = false
    )

    // Comparing with true makes a null (not yet emitted) flag count as not loading, and checking
    // loading first hides any earlier error while a reload runs.
    if (isLoading == true) {
        LoadingIndicator()
    } else if (hasTmdbLoadError) {
        LoadErrorDisplay({
            // Retry starts the first load again for this movie rather than fetching another page.
            moviePublicReviewsViewModel.loadTmdbReviews(movieId = movieId)
        })
    } else if (tmdbMovieReviews.isNullOrEmpty()) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.no_tmdb_reviews_text))
        }
    } else {
        LazyColumn(modifier = Modifier.padding(8.dp)) {
            // The earlier branch already ruled out null and empty, so the assertion holds here.
            tmdbMovieReviews!!.forEachIndexed { index, tmdbMovieReview ->
                item {
                    TmdbReviewItem(
                        tmdbReview = tmdbMovieReview
                    )
                    
                    // reaching the last item requests the next page
                    if (index == tmdbMovieReviews!!.lastIndex) {
                        // Because this call runs inside the item's composition, it fires each time
                        // the last row is composed, such as when it scrolls back into view.
                        moviePublicReviewsViewModel.loadMoreTmdbReviews()
                    }
                }
            }
        }
    }
}
