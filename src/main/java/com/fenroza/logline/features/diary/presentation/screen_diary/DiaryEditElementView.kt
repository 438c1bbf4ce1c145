/*
 * Shows an editing screen for one logged diary entry and keeps the edited rating, watch date and
 * review in local Compose state until the user saves. The view model loads the entry by id into
 * LiveData, and the loaded values are copied into that state. Section rows only open dialogs. Each
 * dialog writes its accepted value back into the state and closes itself. Saving sends the three
 * values to the view model and pops the back stack, discarding pops without writing, and deleting
 * asks the view model to delete and then navigates by where the screen was opened from.
 */
package com.fenroza.logline.features.diary.presentation.screen_diary

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.presentation.components.RatingDialog
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditDatePickerDialog
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditDeleteDialog
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditDiscardDialog
import com.fenroza.logline.features.diary.presentation.components.dialogs.DiaryEditReviewDialog
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditDateSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditDeleteSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditHeader
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditRatingSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditReviewSection
import com.fenroza.logline.features.diary.presentation.components.editelement.DiaryEditSaveChangesSection
import com.fenroza.logline.features.diary.presentation.utils.DiaryNavigationExtensions
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarNoNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.room_database.LoglineDatabase

import java.time.LocalDateTime

import kotlinx.coroutines.launch

/**
 * Builds the view model from the database's logged movie DAO unless a view model is passed in, so
 * the screen needs only the database and an entry id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryEditElementView(
    navController: NavController,
    loggedElementId: String?,
    comingFromDiaryView: Boolean?,
    db: LoglineDatabase,
    diaryEditElementViewModel: DiaryEditElementViewModel = viewModel(factory = DiaryEditElementViewModelFactory(db.loggedMovieDao))
) {
    // Keyed on Unit, so the load is started once when the screen enters composition, not on every
    // recomposition; a null id is passed through unchanged.
    LaunchedEffect(
        Unit
    ) {
        diaryEditElementViewModel.setDiaryEntryToEdit(loggedElementId)
    }

    ProvideTopBarTitle(Screen.DiaryEditElementScreen.title.asString())
    ProvideTopBarNoNavigationIcon()
    val coroutineScope = rememberCoroutineScope()
    // Stays null until the view model publishes the entry, so every read below has to handle null.
    val diaryEntry by diaryEditElementViewModel.diaryEntry.observeAsState()
    // These defaults (0, now, empty text) are what the sections show before the entry arrives, and
    // they would be saved if the user saved first.
    var rating by remember { mutableIntStateOf(0) }
    var watchDateTime: LocalDateTime by remember { mutableStateOf(LocalDateTime.now()) }
    var review: String by remember { mutableStateOf("") }

    // Keyed on the entry object, so each new emission copies its values over the local state and
    // replaces any edits made since; a null emission leaves the state as it is.
    DisposableEffect(diaryEntry) {
        diaryEntry?.let {
            rating = it.loggedMovie.rating
            watchDateTime = it.loggedMovie.date
            review = it.loggedMovie.review
        }
        onDispose {}
    }

    var openDiscardDialog by remember { mutableStateOf(false) }
    var openDatePickerDialog by remember { mutableStateOf(false) }
    var openRatingDialog by remember { mutableStateOf(false) }
    var openDeleteDialog by remember { mutableStateOf(false) }
    var openEditReviewDialog by remember { mutableStateOf(false) }

    // Catches system back and asks for confirmation rather than leaving at once, so unsaved edits
    // are not silently dropped.
    BackHandler { openDiscardDialog = true }

    Column(
        modifier = Modifier.padding(16.dp)
    ) {

        // Shown while the entry is still loading or has no movie attached.
        val title = diaryEntry?.movie?.title ?: "N/A"
        DiaryEditHeader(
            title = title,
            posterUrl = MovieHelper.processPosterUrl(diaryEntry?.movie?.posterUrl),
            releaseYear = MovieHelper.extractYear(diaryEntry?.movie?.releaseDate)
        )

        // Padding on an empty Spacer gives it its size, 8dp on each side, so 16dp in each
        // direction.
        Spacer(Modifier.padding(8.dp))

        // The section only opens the dialog, and the new value comes back through the dialog's
        // accept callback further down.
        DiaryEditRatingSection(rating, { openRatingDialog = true })

        DiaryEditDateSection(
            watchDateTime = watchDateTime,
            { openDatePickerDialog = true }
        )

        DiaryEditReviewSection(review, { openEditReviewDialog = true })

        DiaryEditDeleteSection({ openDeleteDialog = true })

        /* vertical spacer pushes content above to top
           and below to bottom */
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The current state values are handed over and the screen is popped straight away,
            // without waiting for any result from the update.
            DiaryEditSaveChangesSection(
                onSaveClick = {
                    diaryEditElementViewModel.updateDiaryEntry(rating, watchDateTime, review)
                    navController.popBackStack()
                },
                onDiscardClick = { openDiscardDialog = true }
            )
        }

        // All dialogs are always composed, and their visible flags decide whether they show, so
        // each callback clears its own flag.
        RatingDialog(
            rating = rating,
            show = openRatingDialog,
            onAccept = {
                openRatingDialog = false
                rating = it
            },
            onCancel = { openRatingDialog = false },
        )

        DiaryEditDatePickerDialog(
            watchDateTime = watchDateTime,
            isVisible = openDatePickerDialog,
            onAccept = {
                openDatePickerDialog = false
                coroutineScope.launch {
                    // The picked value is adjusted by the view model inside a coroutine from the
                    // screen's scope. The date row keeps the old value until this assignment runs,
                    // and it never runs if the screen leaves composition first, because that scope
                    // is then cancelled.
                    watchDateTime = diaryEditElementViewModel.adjustedDateTime(it)
                }
            },
            onCancel = { openDatePickerDialog = false }
        )

        DiaryEditReviewDialog(
            review = review,
            show = openEditReviewDialog,
            onSave = {
                openEditReviewDialog = false
                review = it
            },
            onCancel = { openEditReviewDialog = false }
        )

        // Confirming the discard leaves without calling the view model, so the local edits are
        // simply dropped.
        DiaryEditDiscardDialog(
            show = openDiscardDialog,
            onDiscard = {
                openDiscardDialog = false
                navController.popBackStack()
            },
            onCancel = { openDiscardDialog = false }
        )

        // Deletion is requested before navigating. The destination depends on
        // comingFromDiaryView, which is passed on as given, null included.
        DiaryEditDeleteDialog(
            isVisible = openDeleteDialog,
            onDelete = {
                openDeleteDialog = false
                diaryEditElementViewModel.deleteDiaryEntry()
                with(DiaryNavigationExtensions) {
                    navController.navigateOnDiaryEntryDelete(comingFromDiaryView = comingFromDiaryView)
                }
            },
            onCancel = { openDeleteDialog = false }
        )
    }
}
