/*
 * Keeps the search text field's label and search icon as lambdas built once in an object, so
 * callers reuse the same instances across recompositions.
 */
package com.fenroza.logline.features.core.presentation.components.movie_search_dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R

internal object MovieSearchDialogTextFieldSingletons {
    
    internal val searchTextFieldLabel: (@Composable () -> Unit) = {
        Text(text = stringResource(id = R.string.search_text_field_label))
    }
    
    /**
     * The content description is a localized string resource, read aloud by screen readers.
     */
    internal val searchIcon: (@Composable (() -> Unit)) = {
        Icon(
            Icons.Default.Search,
            contentDescription = stringResource(R.string.search_icon_description)
        )
    }
}
