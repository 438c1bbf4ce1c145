/*
 * Hands a composable with one filter IconButton to setActions on the TopBarViewModel kept by the
 * current navigation back-stack entry.
 */
package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideTopBarSortFilterActions(
    sortFilterOnClickAction: () -> Unit
) {
    // The as? cast gives null when the owner is not a back-stack entry, and then nothing is
    // registered.
    val navBackStackEntry: NavBackStackEntry? = LocalViewModelStoreOwner.current as? NavBackStackEntry
    navBackStackEntry?.let {
        val topBarViewModel: TopBarViewModel = viewModel<TopBarViewModel>(
            viewModelStoreOwner = it
        ) { TopBarViewModel() }

        // Keyed on the click lambda, so a new lambda instance restarts the effect and registers
        // the button again with the current handler.
        LaunchedEffect(
            sortFilterOnClickAction
        ) {
            topBarViewModel.setActions {
                IconButton(
                    onClick = sortFilterOnClickAction,
                    content = ComposableSingletonsProvideTopBarSortFilterActions.filterIcon
                )
            }
        }
    }
}
