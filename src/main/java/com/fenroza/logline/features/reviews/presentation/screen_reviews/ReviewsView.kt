/*
 * Compose screen that lists reviewed movie logs from ReviewsViewModel, with a sort and filter
 * dialog opened from the top bar. The sort and filter choices are kept in saveable state. The
 * first load and the dialog's apply callback both pass the current choices to getReviewedLogs.
 * Results come back through the model's reviewedLogs LiveData, observed as Compose state, and
 * drive either the list or the empty-state text.
 */
package com.fenroza.logline.features.reviews.presentation.screen_reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.filter_dialog.SortFilterDialog
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.core.presentation.utils.sort_filter.FilterOptionsSaver
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.diary.domain.model.DiaryAndReviewSortOptions
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortFilterActions
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.reviews.presentation.components.EmptyReviewsText
import com.fenroza.logline.features.reviews.presentation.components.ReviewItem
import com.fenroza.logline.room_database.LoglineDatabase

@Composable
fun ReviewsView(
    navController: NavController,
    db: LoglineDatabase,
    model: ReviewsViewModel = viewModel(factory = ReviewsViewModelFactory(db.loggedMovieDao)),
) {

    // A custom saver is required because rememberSaveable can only store bundle-compatible values
    // without one.
    val selectedSortOption = rememberSaveable(stateSaver = SortOptionSaver.saver) {
        mutableStateOf(SortOption.ByAddedDesc)
    }

    val selectedFilterOptions = rememberSaveable(stateSaver = FilterOptionsSaver.saver) {
        mutableStateOf(FilterOptions())
    }


    // Plain remember, unlike the sort and filter state, so dialog visibility is not restored after
    // recreation.
    val showFilterDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once when the screen enters composition; later reloads happen
    // only through onApply.
    LaunchedEffect(Unit) {
        model.getReviewedLogs(selectedSortOption.value, selectedFilterOptions.value)
    }

    ProvideTopBarTitle(Screen.ReviewsScreen.title.asString())

    ProvideTopBarBackNavigationIcon(navController)

    // Remembering the lambda hands the top bar the same instance on every recomposition.
    val onFilterClick: () -> Unit = remember { { showFilterDialog.value = true } }
    ProvideTopBarSortFilterActions(onFilterClick)


    // Null until the LiveData first emits, which falls into the empty branch below.
    val reviewedLogs = model.reviewedLogs.observeAsState().value

    if(!reviewedLogs.isNullOrEmpty()) {
        LazyColumn(
            Modifier
                .padding(16.dp)){
            items(reviewedLogs){ movieWithLoggedData ->
                ReviewItem(reviewedLogItem = movieWithLoggedData.loggedMovie, movie = movieWithLoggedData.movie, navController = navController)
            }
        }
    } else {
        // The flag lets the empty text distinguish "no reviews" from "no reviews matching the
        // active filters".
        EmptyReviewsText(noFilterMatch = FilterHelper.isAnyFilterApplied(selectedFilterOptions.value))
    }

    // The dialog writes straight into the shared state holders, so onApply reads the values just
    // chosen.
    SortFilterDialog(showDialog = showFilterDialog, sortOptions = DiaryAndReviewSortOptions.options, selectedSortOption = selectedSortOption, selectedFilterOptions = selectedFilterOptions,
        onApply = {
            model.getReviewedLogs(selectedSortOption.value, selectedFilterOptions.value)
        }
    )
}
