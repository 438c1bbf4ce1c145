package com.fenroza.logline.features.movie.presentation.components.header

import androidx.compose.runtime.Composable

object MovieMainInfoDefaults {
    /** The icon of the toolbar's add-to-list action. */
    @Composable
    fun AddToListIcon() {
        ComposableSingletonsMovieHeaderToolbar.addToListIcon()
    }
}
