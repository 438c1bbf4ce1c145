package com.fenroza.logline.features.search.presentation.screen_search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavController
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSearchViewTabs
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.search.presentation.components.discover.DiscoverContent
import com.fenroza.logline.features.search.presentation.components.search.SearchContent
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The search screen: tab 0 searches by title, tab 1 discovers by options. Both contents stay
 * composed and each shows itself only on its own tab, so their state outlives a tab switch.
 */
@Composable
fun SearchView(navController: NavController, db: LoglineDatabase) {
    ProvideTopBarTitle(Screen.SearchScreen.title.asString())
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    // Opening the screen asks once for the search field's focus.
    val searchFocusRequest = remember { mutableStateOf(true) }
    ProvideTopBarSearchViewTabs(selectedTabIndex)

    SearchContent(navController, searchFocusRequest, db, selectedTabIndex.intValue)
    DiscoverContent(navController, searchFocusRequest, selectedTabIndex.intValue)
}
