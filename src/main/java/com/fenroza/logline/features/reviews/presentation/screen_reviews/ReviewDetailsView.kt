/*
 * Shows one reviewed log. The id from navigation goes to the view model, which turns it into a
 * live query of the log with its movie, and the screen draws its content only after that query has
 * emitted a non-null value. The top bar is set up before that early return, so its title and back
 * icon appear while the log loads.
 */
package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.reviews.presentation.components.ReviewDetailsInfoAndActions
import com.fenroza.logline.features.reviews.presentation.components.ReviewDetailsPoster
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * One reviewed log: the poster, which opens the movie, its details and edit button, and the full
 * review below.
 */
@Composable
fun ReviewDetailsView(
    navController: NavController,
    db: LoglineDatabase,
    loggedMovieId: String?,
    model: ReviewDetailsViewModel = viewModel(factory = ReviewDetailsViewModelFactory(db.loggedMovieDao))
) {
    // Keyed on the id, so the load runs on first composition and again only when the id changes,
    // not on every recomposition; an id that is not a number leaves the screen blank.
    LaunchedEffect(loggedMovieId) {
        model.loadReviewedLog(loggedMovieId)
    }

    // Both providers run before the early return below, so the title and back button stay in place
    // while nothing is loaded.
    ProvideTopBarTitle(Screen.ReviewDetailScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController)

    // Nothing is shown until the log arrives, or after it is deleted.
    val reviewedLog = model.reviewedLog.observeAsState().value ?: return

    // The whole column scrolls, so a long review below the poster row is reached by scrolling the
    // screen.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row {
            // Tapping the poster navigates to the movie screen, with the movie's id as its route
            // argument.
            ReviewDetailsPoster(
                movieTitle = reviewedLog.movie.title,
                posterUrl = reviewedLog.movie.posterUrl,
                onPosterPressed = { navController.navigate(Screen.MovieScreen.withArgs(reviewedLog.movie.id)) }
            )
            // Gets the whole log and the nav controller, so its actions can navigate from there.
            ReviewDetailsInfoAndActions(reviewedLog, navController)
        }
        // The review text goes under the poster row, separated from it by 16dp.
        Text(
            text = reviewedLog.loggedMovie.review,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
