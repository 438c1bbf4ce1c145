/*
 * A single-line text field bound to a TextFieldValue state the caller owns, so the caller sees
 * every keystroke and can clear or set the text itself. The focus requester is attached to the
 * field, so focus can be requested from outside. The keyboard's search key hands the raw text to
 * onSearch, blank text included, and onSearch decides whether to search.
 */
package com.fenroza.logline.features.search.presentation.components.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * The search field: the keyboard's search action searches its text, and the clear button empties it
 * and leaves the field.
 */
@Composable
fun SearchBar(
    searchText: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onSearch: (String) -> Unit
) {
    // Holding a TextFieldValue instead of a String keeps the cursor position and selection along
    // with the text.
    OutlinedTextField(
        value = searchText.value,
        onValueChange = { searchText.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 8.dp)
            .focusRequester(focusRequester),
        label = { Text(stringResource(R.string.search_text_field_label)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search_icon_description)) },
        trailingIcon = {
            if (searchText.value.text.isNotEmpty()) {
                // The clear button exists only while there is text. Replacing the value with an
                // empty TextFieldValue also moves the cursor back to position 0.
                IconButton(onClick = {
                    searchText.value = TextFieldValue("")
                    focusManager.clearFocus()
                }) {
                    Icon(Icons.Default.Clear, contentDescription = stringResource(R.string.clear_label))
                }
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(searchText.value.text) })
    )
}
