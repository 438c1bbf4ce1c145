/*
 * Holds a composable lambda, built once as a singleton value, that draws the add icon with a
 * localized content description for the add-movie button.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object ComposableSingletonsListView {
	// icon of the "add movie" floating action button
	internal val addMovieIcon: @Composable () -> Unit = {
		Icon(
			Icons.Default.Add, contentDescription = stringResource(id = R.string.list_add_movie_description_text)
		)
	}
}
