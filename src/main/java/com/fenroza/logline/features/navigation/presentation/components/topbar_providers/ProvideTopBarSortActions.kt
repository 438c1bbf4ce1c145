/*
 * Puts a single sort icon button into the top bar for the current navigation destination, through
 * the TopBarViewModel scoped to the hosting back stack entry; outside a back stack entry nothing
 * is provided.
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
fun ProvideTopBarSortActions(onClickAction: () -> Unit) {
    // Top bar content is only provided when hosted by a navigation back stack entry
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.let {
        viewModel<TopBarViewModel>(viewModelStoreOwner = it) { TopBarViewModel() }
    }?.let { viewModel ->
        LaunchedEffect(onClickAction) {
            // Keyed on onClickAction, so passing a new callback instance runs setActions again and
            // replaces the button with one that calls the new callback.
            viewModel.setActions({
                IconButton(onClick = { onClickAction() }, content = ComposableSingletonsProvideTopBarSortActions.sortIcon)
            })
        }
    }
}
