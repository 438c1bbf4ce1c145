/*
 * Gives the current navigation back-stack entry's TopBarViewModel a composable with two
 * IconButtons, filter then more-vert, through setActions. Each button calls the lambda it was
 * given.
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
fun ProvideTopBarSortFilterActionsAndMoreVert(
    sortFilterOnClickAction: () -> Unit,
    moreVertOnClickAction: () -> Unit
) {
    // Any owner that is not a back-stack entry makes this null, and the whole body is skipped.
    val navBackStackEntry: NavBackStackEntry? = LocalViewModelStoreOwner.current as? NavBackStackEntry
    navBackStackEntry?.let {
        // Scoped to the entry, so callers on the same destination share one instance, and the
        // factory runs only when none exists yet.
        val topBarViewModel: TopBarViewModel = viewModel<TopBarViewModel>(
            viewModelStoreOwner = it
        ) { TopBarViewModel() }

        // Either lambda changing identity restarts the effect, so neither button keeps an outdated
        // click handler.
        LaunchedEffect(
            sortFilterOnClickAction,
            moreVertOnClickAction
        ) {
            topBarViewModel.setActions {
                IconButton(
                    onClick = sortFilterOnClickAction,
                    content = ComposableSingletonsProvideTopBarSortFilterActionsAndMoreVert.filterIcon
                )

                // Emitted after the filter button, so it appears second wherever the actions are
                // rendered.
                IconButton(
                    onClick = moreVertOnClickAction,
                    content = ComposableSingletonsProvideTopBarSortFilterActionsAndMoreVert.moreVertIcon
                )
            }
        }
    }
}
