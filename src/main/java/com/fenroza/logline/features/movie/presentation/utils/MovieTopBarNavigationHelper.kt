package com.fenroza.logline.features.movie.presentation.utils

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

object MovieTopBarNavigationHelper {

    /**
     * Closes the poster popup when it is open, else goes back one screen.
     */
    fun handleBackNavigation(navController: NavController, openPosterPopup: MutableState<Boolean>) {
        if (openPosterPopup.value) {
            openPosterPopup.value = false
        } else {
            navController.popBackStack()
        }
    }
}
