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
import androidx.compose.ui.unit.dp

// Content of the "create new list" button
internal object ComposableSingletonsAddToListDialog4 {
	/**
	 * The icon has no contentDescription because the text beside it labels the button;
	 * padding(2.dp) on an unsized Spacer leaves a 4.dp gap.
	 */
	@JvmField
	val lambda4: @Composable RowScope.() -> Unit = {
		Icon(imageVector = Icons.Default.Add, contentDescription = null)
		Spacer(modifier = Modifier.padding(2.dp))
		Text(text = "Create new List")
	}
}
