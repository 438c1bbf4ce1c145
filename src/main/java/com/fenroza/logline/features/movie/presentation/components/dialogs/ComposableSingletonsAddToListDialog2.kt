package com.fenroza.logline.features.movie.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

// Label of the cancel button
internal object ComposableSingletonsAddToListDialog2 {
	/**
	 * Same shape as lambda1: one RowScope lambda created once and reused wherever the cancel
	 * button renders.
	 */
	@JvmField
	val lambda2: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(id = R.string.cancel_button_text))
	}
}
