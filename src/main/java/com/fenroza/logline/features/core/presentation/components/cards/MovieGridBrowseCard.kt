package com.fenroza.logline.features.core.presentation.components.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.features.core.domain.model.Movie

/**
 * A poster card with the title below it that fills its grid cell. A tap opens the movie.
 */
@Composable
fun MovieGridBrowseCard(navController: NavController, movie: Movie) {
    MovieBrowseCard(navController, movie, Modifier.fillMaxWidth().padding(4.dp))
}
