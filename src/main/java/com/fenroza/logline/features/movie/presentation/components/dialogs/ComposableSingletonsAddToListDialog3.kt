package com.fenroza.logline.features.movie.presentation.components.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

// Title of the add-to-list dialog
internal object ComposableSingletonsAddToListDialog3 {
	/**
	 * No RowScope receiver, so it fits a plain content slot such as a dialog title.
	 */
	@JvmField
	val lambda3: @Composable () -> Unit = {
		Text(text = stringResource(id = R.string.add_to_list_dialog_title))
	}
}
