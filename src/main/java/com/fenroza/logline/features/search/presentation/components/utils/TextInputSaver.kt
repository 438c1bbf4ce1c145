package com.fenroza.logline.features.search.presentation.components.utils

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.input.TextFieldValue

object TextInputSaver {
    /** Keeps the text and the cursor of a search field. */
    val saver: Saver<TextFieldValue, Any> = TextFieldValue.Saver
}
