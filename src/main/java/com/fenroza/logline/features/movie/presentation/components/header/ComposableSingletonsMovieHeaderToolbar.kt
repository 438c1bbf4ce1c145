package com.fenroza.logline.features.movie.presentation.components.header

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

object ComposableSingletonsMovieHeaderToolbar {
	/**
	 * Icon of the toolbar's add-to-list action.
	 * AutoMirrored flips the glyph in right-to-left layouts; the description reuses the
	 * add-to-list string, and 30.dp overrides the default 24.dp.
	 */
	@JvmField
	internal val addToListIcon: @Composable () -> Unit = {
		Icon(imageVector = Icons.AutoMirrored.Filled.PlaylistAdd,
			contentDescription = stringResource(id = R.string.add_to_list_text),
			modifier = Modifier.size(30.dp)
		)
	}
}
