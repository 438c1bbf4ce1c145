/*
 * Registers a back-arrow icon button whose click runs a caller-supplied action. The button goes to
 * the TopBarViewModel scoped to the current navigation back stack entry. It finds that entry's
 * ViewModel and passes the icon lambda to setNavigationIcon inside a LaunchedEffect. It draws
 * nothing itself.
 */
package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry

import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideCustomTopBarBackNavigationIcon(
    onClickAction: () -> Unit,
) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Outside a navigation destination the owner is not a NavBackStackEntry, so the whole call
    // does nothing and no icon is set.
    if (viewModelStoreOwner is NavBackStackEntry) {
        val topBarViewModel: TopBarViewModel =
            viewModel(viewModelStoreOwner, factory = viewModelFactory { initializer { TopBarViewModel() } })

        // Keyed on onClickAction: a new lambda instance on recomposition re-registers the icon,
        // while an equal one leaves the existing registration alone.
        LaunchedEffect(onClickAction) {
            topBarViewModel.setNavigationIcon {
                IconButton(
                    onClick = { onClickAction.invoke() },
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                        contentDescription = "Back Navigation",
                    )
                }
            }
        }
    }
}
