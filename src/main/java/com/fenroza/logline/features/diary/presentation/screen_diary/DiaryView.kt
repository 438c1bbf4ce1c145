/*
 * Shows the diary as a list of logged movies with sort and filter controls, or an empty-state text
 * when there is nothing to list. The sort and filter choices live in saveable state and go to the
 * view model on first composition and again whenever the dialog is applied. The list comes from
 * the view model's LiveData, observed as Compose state, so each reload re-renders it. The top-bar
 * action only opens the dialog, and swiping an entry opens its edit screen.
 */
package com.fenroza.logline.features.diary.presentation.screen_diary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.filter_dialog.SortFilterDialog
import com.fenroza.logline.features.core.presentation.components.swipe.SwipeToEditContainer
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.core.presentation.utils.sort_filter.FilterOptionsSaver
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.diary.domain.model.DiaryAndReviewSortOptions
import com.fenroza.logline.features.diary.presentation.components.EmptyDiaryText
import com.fenroza.logline.features.diary.presentation.components.MovieLoggedItem
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortFilterActions
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The default model comes from viewModel with a factory over the logged-movie DAO, so the factory
 * is used only when no instance exists yet in the current owner.
 */
@Composable
fun DiaryView(
    navController: NavController,
    db: LoglineDatabase,
    model: DiaryViewModel = viewModel(factory = DiaryViewModelFactory(db.loggedMovieDao))
) {

    // The custom saver keeps the chosen sort across configuration changes and process recreation,
    // starting at ByAddedDesc.
    val selectedSortOption = rememberSaveable(stateSaver = SortOptionSaver.saver) {
        mutableStateOf(SortOption.ByAddedDesc)
    }

    val selectedFilterOptions = rememberSaveable(stateSaver = FilterOptionsSaver.saver) {
        mutableStateOf(FilterOptions())
    }

    // Plain remember, so unlike the sort and filter choices the dialog's open flag is not restored
    // after recreation.
    val showFilterDialog = remember { mutableStateOf(false) }

    // The Unit key runs this once per entry into composition, not on recomposition; after
    // recreation it loads with the restored options.
    LaunchedEffect(Unit) {
        model.loadDiaryLogs(selectedSortOption.value, selectedFilterOptions.value)
    }

    ProvideTopBarTitle(Screen.DiaryScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController = navController)
    ProvideTopBarSortFilterActions { showFilterDialog.value = true }

    // This is null until the LiveData first emits, and null takes the same branch as an empty
    // list.
    val diaryLogs = model.diaryLogs.observeAsState().value

    if (!diaryLogs.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // For a logged movie with id 42 the route is DiaryEditElementScreen.route followed by
            // "/42/true".
            items(diaryLogs) { movieWithLog ->
                SwipeToEditContainer(
                    item = movieWithLog,
                    onEdit = {
                        navController.navigate(
                            Screen.DiaryEditElementScreen.route +
                                    "/${movieWithLog.loggedMovie.id}" +
                                    "/true"
                        )
                    },
                ) {
                    MovieLoggedItem(
                        navController,
                        movieWithLog.loggedMovie,
                        movieWithLog.movie
                    )
                }
            }
        }
    } else {
        // Receives whether FilterHelper finds any filter set in the current options.
        EmptyDiaryText(FilterHelper.isAnyFilterApplied(selectedFilterOptions.value))
    }

    // The dialog writes into the same state holders; onApply reloads with whatever they hold then.
    SortFilterDialog(
        showDialog = showFilterDialog,
        sortOptions = DiaryAndReviewSortOptions.options,
        selectedSortOption = selectedSortOption,
        selectedFilterOptions = selectedFilterOptions,
        onApply = {
            model.loadDiaryLogs(selectedSortOption.value, selectedFilterOptions.value)
        }
    )
}
