/*
 * Shows a movie's public TMDB reviews under a top bar with a title and a back arrow. It asks the
 * view model for the first page once and hands the same model to the list that renders the reviews
 * and loads more.
 */
package com.fenroza.logline.features.movie_public_reviews.presentation.screen_public_reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.features.movie_public_reviews.presentation.components.TmdbMovieReviews
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle

@Composable
fun MoviePublicReviewsView(
    navController: NavController,
    movieId: String?,
    model: MoviePublicReviewsViewModel = viewModel()
) {
    // A missing or non-numeric id, for example "abc", becomes 0, and 0 is still requested.
    val movieIdNum = movieId?.toIntOrNull() ?: 0

    // Because the key is Unit, the load runs when the view enters composition, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadTmdbReviews(movieIdNum)
    }

    ProvideTopBarTitle(Screen.MoviePublicReviewsScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController)

    TmdbMovieReviews(movieId = movieIdNum, moviePublicReviewsViewModel = model)
}
