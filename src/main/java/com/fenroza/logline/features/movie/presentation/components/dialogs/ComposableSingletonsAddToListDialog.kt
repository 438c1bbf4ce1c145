package com.fenroza.logline.features.movie.presentation.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

object ComposableSingletonsAddToListDialog {
	/**
	 * Label of the add-to-list button.
	 * RowScope receiver lets this fill a button's content slot; the label is localized through a
	 * string resource.
	 */
	@JvmField
	internal val addToListButtonLabel: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(id = R.string.add_to_list_text))
	}

	/**
	 * Label of the cancel button.
	 * Same shape as addToListButtonLabel: one RowScope lambda created once and reused wherever the
	 * cancel button renders.
	 */
	@JvmField
	internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(id = R.string.cancel_button_text))
	}

	/**
	 * Title of the add-to-list dialog.
	 * No RowScope receiver, so it fits a plain content slot such as a dialog title.
	 */
	@JvmField
	internal val dialogTitle: @Composable () -> Unit = {
		Text(text = stringResource(id = R.string.add_to_list_dialog_title))
	}

	/**
	 * Content of the "create new list" button.
	 * The icon has no contentDescription because the text beside it labels the button;
	 * padding(2.dp) on an unsized Spacer leaves a 4.dp gap.
	 */
	@JvmField
	internal val createListButtonContent: @Composable RowScope.() -> Unit = {
		Icon(imageVector = Icons.Default.Add, contentDescription = null)
		Spacer(modifier = Modifier.padding(2.dp))
		Text(text = "Create new List")
	}
}
