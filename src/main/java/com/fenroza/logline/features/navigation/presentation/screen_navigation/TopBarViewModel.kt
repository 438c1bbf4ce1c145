package com.fenroza.logline.features.navigation.presentation.screen_navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class TopBarViewModel : ViewModel() {

    /**
     * With the referential policy, each newly assigned lambda instance counts as a change and
     * recomposes readers.
     */
    var title by mutableStateOf<@Composable () -> Unit>({}, referentialEqualityPolicy())
    val defaultNavigationIcon: @Composable () -> Unit = {}

    /**
     * Starts as the defaultNavigationIcon instance, so assigning that property back restores the
     * empty icon.
     */
    var navigationIcon by mutableStateOf(defaultNavigationIcon)
    var actions by mutableStateOf<@Composable RowScope.() -> Unit>({}, referentialEqualityPolicy())

}
