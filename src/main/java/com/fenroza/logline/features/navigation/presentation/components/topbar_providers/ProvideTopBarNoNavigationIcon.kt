/*
 * Clears the navigation icon for the current destination by giving the entry's TopBarViewModel an
 * empty composable lambda, which renders nothing.
 */
package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry

import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideTopBarNoNavigationIcon() {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Off a navigation back stack entry the call is a no-op and any previously set icon stays.
    if (viewModelStoreOwner is NavBackStackEntry) {
        val topBarViewModel: TopBarViewModel =
            viewModel(viewModelStoreOwner, factory = viewModelFactory { initializer { TopBarViewModel() } })

        // The constant null key runs the effect once while this composable stays composed, so
        // recompositions don't send the empty icon again.
        LaunchedEffect(null) {
            topBarViewModel.setNavigationIcon {}
        }
    }
}
