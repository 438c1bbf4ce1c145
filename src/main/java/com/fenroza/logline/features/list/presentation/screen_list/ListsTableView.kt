/*
 * Renders the screen that shows the user's movie lists and connects a view model, the sort state
 * and the top bar. When the screen enters composition, it asks the model to load the lists and the
 * movies in them. It then observes the model's two LiveData fields and passes their values, along
 * with the sort and dialog state, to ListsTableContent inside a Scaffold. The floating button only
 * sets the add-list dialog flag, which that content receives.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.list.presentation.components.lists_table.ListsTableContent
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortActions
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * viewModel returns the instance already stored for the owner, and it uses the factory only when
 * no instance exists yet.
 */
@Composable
fun ListsTableView(
	navController: NavController, db: LoglineDatabase, model: ListsTableViewModel = viewModel(
		factory = ListsTableViewModelFactory(db.movieListDao, db.movieInListDao)
	)
) {
	// setup state
	val selectedSortOption = rememberSaveable(stateSaver = SortOptionSaver.saver) {
		// rememberSaveable with this saver keeps the chosen sort across configuration changes,
		// starting at ByTimeUpdated; the sheet flag below uses plain remember and is reset.
		mutableStateOf<SortOption>(
			SortOption.ByTimeUpdated
		)
	}

	// BottomSheet
	val showSortBottomSheet = remember { mutableStateOf(false) }

	// model
	LaunchedEffect(Unit) {
		// LaunchedEffect(Unit) runs once each time this view enters composition, so the lists load
		// with the sort order current then. Later changes to selectedSortOption do not rerun this
		// block.
		model.getMovieLists(selectedSortOption.value)
		model.getMoviesInLists()
	}

	// top bar
	ProvideTopBarTitle(title = Screen.ListsTableScreen.title.asString())
	ProvideTopBarBackNavigationIcon(navController = navController)
	ProvideTopBarSortActions(onClickAction = { showSortBottomSheet.value = true })

	// add list dialog
	val openAddListDialog = remember { mutableStateOf(false) }

	// scaffold
	val myUserMovieLists = model.userMovieLists.observeAsState().value
	// Both values are null until their LiveData holds data, so the table content receives nullable
	// values.
	val moviesWithListItems = model.moviesInLists.observeAsState().value
	Scaffold(
		floatingActionButton = {
			FloatingActionButton(onClick = { openAddListDialog.value = true }) {
				Icon(
					Icons.Default.Add,
					contentDescription = stringResource(id = R.string.list_table_add_list_description_text)
				)
			}
		},
	) {
		// table
		ListsTableContent(
			myUserMovieLists,
			moviesWithListItems,
			openAddListDialog,
			navController,
			model,
			selectedSortOption,
			showSortBottomSheet
		)
	}
}
