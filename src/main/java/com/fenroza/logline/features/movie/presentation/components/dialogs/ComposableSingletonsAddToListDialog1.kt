package com.fenroza.logline.features.movie.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

// Label of the add-to-list button
internal object ComposableSingletonsAddToListDialog1 {
	/**
	 * RowScope receiver lets this fill a button's content slot; the label is localized through a
	 * string resource.
	 */
	@JvmField
	val lambda1: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(id = R.string.add_to_list_text))
	}
}
