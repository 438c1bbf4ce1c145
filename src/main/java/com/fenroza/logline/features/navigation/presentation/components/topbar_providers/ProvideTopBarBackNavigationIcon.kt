/*
 * Registers a back-arrow icon button whose click pops the given NavController's back stack. It
 * uses the same steps as the custom variant. The TopBarViewModel is fetched for the current back
 * stack entry, and the icon lambda is passed to its setNavigationIcon from a LaunchedEffect.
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
import androidx.navigation.NavController

import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideTopBarBackNavigationIcon(
    navController: NavController,
) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    if (viewModelStoreOwner is NavBackStackEntry) {
        // viewModel returns the instance already held in this entry's ViewModelStore when one
        // exists, so the factory only runs the first time and other providers on the same entry
        // share that instance.
        val topBarViewModel: TopBarViewModel =
            viewModel(viewModelStoreOwner, factory = viewModelFactory { initializer { TopBarViewModel() } })

        // The icon is registered again only when a different navController is passed; popBackStack
        // itself runs later, on click, not here.
        LaunchedEffect(navController) {
            topBarViewModel.setNavigationIcon {
                IconButton(
                    onClick = { navController.popBackStack() },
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
