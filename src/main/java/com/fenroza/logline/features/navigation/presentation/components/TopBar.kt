package com.fenroza.logline.features.navigation.presentation.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

/**
 * Composable function responsible for rendering the top app bar in an Android application.
 * The top app bar is a key component of the user interface, providing navigation and actions
 * relevant to the current screen or context.
 *
 * A view model scoped to the current back stack entry determines the title, navigation icon,
 * and actions to display on the top app bar.
 * It dynamically adjusts based on whether the current screen has a default navigation icon or not.
 *
 * @param navController The navigation controller used to access the current navigation state.
 * @param behavior The scroll behavior of the top app bar, allowing it to respond to scrolls
 * within a scrollable container.
 * @param onDrawerStateChanged A lambda callback invoked when the default navigation icon is clicked.
 * Typically, this might be used for opening or closing a navigation drawer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    navController: NavController,
    behavior: TopAppBarScrollBehavior?,
    onDrawerStateChanged: () -> Unit
) {
    // Reading the entry as state recomposes the bar on every navigation, so the view model lookup
    // below follows the new destination.
    val navStackBackEntry = navController.currentBackStackEntryAsState().value

    // Before the graph has a current destination, no top bar is drawn.
    if (navStackBackEntry == null) {
        // We can't do the same logic if nabStack has no go destinations yet.
        // That's why we just do nothing for now.
    } else {

        // Scoping to the back stack entry gives each destination its own TopBarViewModel, which
        // lives as long as that entry.
        val topBarViewModel: TopBarViewModel = viewModel(
            viewModelStoreOwner = navStackBackEntry,
            initializer = { TopBarViewModel() }
        )

        // The drawer button appears only when navigationIcon is the same function object as
        // defaultNavigationIcon.
        TopAppBar(
            title = topBarViewModel.title,
            scrollBehavior = behavior,
            navigationIcon = {
                if (topBarViewModel.navigationIcon == topBarViewModel.defaultNavigationIcon) {
                    // This is the default navigation icon
                    // that is shown on the highest level screens in the navigation stack.
                    // So we override the onClick callback to open the navigation drawer.
                    IconButton(
                        onClick = { onDrawerStateChanged() },
                        content = { topBarViewModel.defaultNavigationIcon() }
                    )
                } else {
                    // Any other icon is drawn as given, without the drawer wrapper.
                    topBarViewModel.navigationIcon()
                }
            },
            actions = topBarViewModel.actions)
    }
}
