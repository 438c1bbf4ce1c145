/*
 * Shows a form for logging one watch of a movie. The movie arrives as a URL-encoded JSON string,
 * which is decoded and parsed, and its title, poster and year head the screen. Rating, watch
 * date-time and review are remembered local state, and each is edited in its own dialog that a
 * section opens by setting a visibility flag. Saving passes the movie and the three values to the
 * view model, shows a toast and pops the back stack. Discarding, by button or system back, first
 * goes through a confirmation dialog, and picked dates pass through the view model in a coroutine
 * before they are stored.
 */
package com.fenroza.logline.features.movie.presentation.screen_movie

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.components.RatingDialog
import com.fenroza.logline.features.core.presentation.utils.JSONHelper
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditDatePickerDialog
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditDiscardDialog
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditReviewDialog
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditDateSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditHeader
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditRatingSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditReviewSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditSaveChangesSection
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarNoNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.room_database.LoglineDatabase
import java.net.URLDecoder
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * When no view model is passed in, the default one is built by a factory from two DAOs taken from
 * the given database.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieLogView(
    navController: NavController,
    db: LoglineDatabase,
    movieJson: String,
    movieLogViewModel: MovieLogViewModel = viewModel(factory = MovieLogViewModelFactory(db.loggedMovieDao, db.movieUserDataDao))
) {
    ProvideTopBarTitle(Screen.MovieLogScreen.title.asString())
    ProvideTopBarNoNavigationIcon()

    // The argument is URL-encoded JSON, so it is decoded as UTF-8 before Gson parses it into a
    // Movie; both steps run again on every recomposition.
    val decodedJson: String = URLDecoder.decode(movieJson, "UTF-8")
    val movie = JSONHelper.gson.fromJson(decodedJson, Movie::class.java)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The toast text is read here because stringResource can only be called during composition,
    // not inside the save lambda.
    val log_msg = stringResource(R.string.movie_log_toast)
    // The form starts with rating 0, the current moment as watch time and an empty review;
    // remember keeps these across recompositions but not across configuration changes.
    var rating by remember { mutableIntStateOf(0) }
    var watchDateTime by remember { mutableStateOf(LocalDateTime.now()) }
    var review by remember { mutableStateOf("") }
    // Each dialog below is shown while its flag is true, and every accept, save, discard or cancel
    // path sets that flag back to false.
    var openDiscardDialog by remember { mutableStateOf(false) }
    var openDatePickerDialog by remember { mutableStateOf(false) }
    var openRatingDialog by remember { mutableStateOf(false) }
    var openEditReviewDialog by remember { mutableStateOf(false) }

    /// Back handler: system back asks for confirmation through the discard dialog
    BackHandler {
        // This only opens the dialog; leaving the screen happens in the dialog's onDiscard.
        openDiscardDialog = true
    }

    /// Sections
    Column(modifier = Modifier.padding(16.dp)) {
        DiaryEditHeader(
            title = movie.title,
            posterUrl = MovieHelper.processPosterUrl(movie.posterUrl),
            releaseYear = MovieHelper.extractYear(movie.releaseDate),
        )
        Spacer(modifier = Modifier.padding(8.dp))
        DiaryEditRatingSection(
            rating = rating,
            onEditRating = { openRatingDialog = true }
        )
        DiaryEditDateSection(
            watchDateTime = watchDateTime,
            onButtonPressed = { openDatePickerDialog = true }
        )
        DiaryEditReviewSection(
            review = review,
            onEditReview = { openEditReviewDialog = true }
        )
        // weight(1f) gives this column all remaining vertical space, and Arrangement.Bottom places
        // the save and discard controls at its bottom edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The toast and popBackStack run as soon as addMovieLog returns, without waiting for
            // any result from it.
            DiaryEditSaveChangesSection(
                onSaveClick = {
                    movieLogViewModel.addMovieLog(
                        movie = movie,
                        watchDateTime = watchDateTime,
                        rating = rating,
                        review = review
                    )

                    // Show toast and navigate away
                    Toast.makeText(context, log_msg, Toast.LENGTH_LONG).show()
                    navController.popBackStack()
                },
                onDiscardClick = { openDiscardDialog = true }
            )
        }

        /// Dialogs
        RatingDialog(
            show = openRatingDialog,
            rating = rating,
            onAccept = { selectedRating ->
                openRatingDialog = false
                rating = selectedRating
            },
            onCancel = { openRatingDialog = false }
        )
        // The flag is cleared before the coroutine starts, so the dialog closes at once and the
        // shown date changes only when adjustedDateTime returns.
        DiaryEditDatePickerDialog(
            isVisible = openDatePickerDialog,
            watchDateTime = watchDateTime,
            onAccept = { selectedDate ->
                openDatePickerDialog = false

                // Let the view model adjust the time of the selected date
                scope.launch {
                    // The coroutine belongs to rememberCoroutineScope, so it is cancelled if this
                    // composable leaves composition before adjustedDateTime returns, and the new
                    // value is then never stored.
                    watchDateTime = movieLogViewModel.adjustedDateTime(selectedDate)
                }
            },
            onCancel = { openDatePickerDialog = false }
        )
        // The edited review is copied into local state only on save, so cancelling keeps the
        // earlier text.
        DiaryEditReviewDialog(
            show = openEditReviewDialog,
            review = review,
            onSave = { updatedReview ->
                openEditReviewDialog = false

                review = updatedReview
            },
            onCancel = { openEditReviewDialog = false }
        )
        // Confirming pops the screen without calling the view model, so the rating, date and
        // review entered here are dropped.
        DiaryEditDiscardDialog(
            show = openDiscardDialog,
            onDiscard = {
                openDiscardDialog = false

                // Discard changes and navigate back
                navController.popBackStack()
            },
            onCancel = { openDiscardDialog = false }
        )
    }
}
