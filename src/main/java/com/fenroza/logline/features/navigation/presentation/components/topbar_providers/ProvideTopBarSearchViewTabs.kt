/*
 * Registers a two-tab row (search, then discover) as the top bar content for the current
 * navigation destination. It gets the TopBarViewModel scoped to the hosting back stack entry and,
 * on first composition, hands it a composable lambda that draws the tabs. The selected index lives
 * in the caller's MutableIntState, so the tabs and the caller's screen read and write the same
 * value.
 */
package com.fenroza.logline.features.navigation.presentation.components.topbar_providers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.fenroza.logline.R
import com.fenroza.logline.features.navigation.presentation.screen_navigation.TopBarViewModel

@Composable
fun ProvideTopBarSearchViewTabs(selectedTabIndex: MutableIntState) {
    // Labels are resolved here in composable scope, before the effect starts, and list order fixes
    // the tab indices: search is 0 and discover is 1.
    val tabItems = listOf(stringResource(R.string.search_text), stringResource(R.string.discover_text))
    // Top bar content is only provided when hosted by a navigation back stack entry
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.let {
        viewModel<TopBarViewModel>(viewModelStoreOwner = it) { TopBarViewModel() }
    }?.let { viewModel ->
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so setActions runs once each time this composable
            // enters composition; the lambda reads intValue when it draws, so later selection
            // changes still show.
            viewModel.setActions({
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                ) {
                    // Clicking the tab at index 1 sets intValue to 1, which marks that tab
                    // selected and moves the row's indicator.
                    tabItems.forEachIndexed { index, item ->
                        Tab(
                            selected = index == selectedTabIndex.intValue,
                            onClick = { selectedTabIndex.intValue = index },
                            text = { Text(item) }
                        )
                    }
                }
            })
        }
    }
}
