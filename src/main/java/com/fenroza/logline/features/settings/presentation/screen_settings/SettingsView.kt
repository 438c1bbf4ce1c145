/*
 * Builds the settings screen: sets the top bar title and back icon, then stacks the profile,
 * country, export and import sections in a scrolling list. The country section gets the ViewModel,
 * whose data store a one-time effect attaches.
 */
package com.fenroza.logline.features.settings.presentation.screen_settings

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.settings.presentation.components.EditProfileButton
import com.fenroza.logline.features.settings.presentation.components.ExportDataSection
import com.fenroza.logline.features.settings.presentation.components.ImportDataSection
import com.fenroza.logline.features.settings.presentation.components.SelectCountrySection

@Composable
fun SettingsView(
    navController: NavController,
    model: SettingsViewModel = viewModel()
){
    val context = LocalContext.current
    // Keyed on Unit, this runs once after the first composition commits, so the store is absent
    // while the first frame is built and may only be reached later, for example from user actions.
    LaunchedEffect(Unit) {
        model.initializeSettingsDataStore(context)
    }

    ProvideTopBarTitle(Screen.SettingsScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController)

    LazyColumn {
        // One item holds all four sections, so the list scrolls them as a single block.
        item {
            EditProfileButton(navController)
            SelectCountrySection(model)
            ExportDataSection()
            ImportDataSection()
        }
    }
}
