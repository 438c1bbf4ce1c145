/*
 * Holds the top bar's title, navigation icon and actions as Compose state, each a composable
 * lambda, so a bar that invokes them recomposes when a screen swaps one in. Screens write these
 * slots, as ProvideTopBarTitle does, and the bar only reads them.
 */
package com.fenroza.logline.features.navigation.presentation.screen_navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import com.fenroza.logline.R

class TopBarViewModel : ViewModel() {

    /**
     * Starts as an empty lambda, so no title shows until a screen assigns one; under referential
     * equality any new lambda instance counts as a change.
     */
    var title by mutableStateOf<@Composable () -> Unit>({}, referentialEqualityPolicy())
    /**
     * Created once per ViewModel, and the content description is resolved through stringResource
     * only when the icon is composed.
     */
    val defaultNavigationIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.menu_icon_description))
    }

    /**
     * Starts as the defaultNavigationIcon instance, so assigning that property back restores the
     * menu icon.
     */
    var navigationIcon by mutableStateOf(defaultNavigationIcon)
    /**
     * Defaults to no actions; the RowScope receiver lets callers lay out several items in the
     * bar's row.
     */
    var actions by mutableStateOf<@Composable RowScope.() -> Unit>({}, referentialEqualityPolicy())

    // Named apart from the properties' setters, which take the same JVM signature
    @JvmName("provideNavigationIcon")
    fun setNavigationIcon(icon: @Composable () -> Unit) {
        navigationIcon = icon
    }

    @JvmName("provideActions")
    fun setActions(actions: @Composable RowScope.() -> Unit) {
        // The qualifier is needed because the parameter shadows the property of the same name.
        this.actions = actions
    }
}
