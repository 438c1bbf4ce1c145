/*
 * Lets a screen set the shared top bar's title by writing a bold, single-line, ellipsized
 * titleMedium Text lambda into the TopBarViewModel held by the current navigation back stack
 * entry, so the bar's content follows the destination that owns it.
 */
package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideTopBarTitle(title: String) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // The title is only provided when the current owner is a navigation back stack entry
    val topBarViewModel = (viewModelStoreOwner as? NavBackStackEntry)?.let {
        // Scoping to the entry returns the same TopBarViewModel on every recomposition of that
        // destination, and the factory lambda runs only when the entry holds none yet.
        viewModel<TopBarViewModel>(
            viewModelStoreOwner = it
        ) { TopBarViewModel() }
    }

    if (topBarViewModel != null) {
        // Keyed on title, so the lambda is reassigned only when the string changes, not on each
        // recomposition.
        LaunchedEffect(title) {

            topBarViewModel.title = {
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
