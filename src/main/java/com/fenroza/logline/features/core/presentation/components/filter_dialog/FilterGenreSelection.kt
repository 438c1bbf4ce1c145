/*
 * Shows every movie genre as a filter chip and edits the caller's snapshot list of genre ids in
 * place, so the caller sees each toggle without a callback. The same list decides which chips look
 * selected.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieGenres
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow

@Composable
fun FilterGenreSelection(selectedGenres: SnapshotStateList<Int>) {
    val context = LocalContext.current

    // Chips follow the iteration order of the map that getAllGenres returns. Each entry's key is
    // the id stored in the list, and its value is the chip label.
    val genres = MovieGenres.getAllGenres(context).entries

    BaseFilterChipRow(
        items = genres,
        getLabel = { it.value },
        isSelected = { selectedGenres.contains(it.key) },
        onItemClick = { genre ->
            if (selectedGenres.contains(genre.key)) {
                // A click removes the id if it is present and adds it otherwise. If only this code
                // edits the list, each id appears in it at most once.
                selectedGenres.remove(genre.key)
            } else {
                selectedGenres.add(genre.key)
            }
        },
        showClear = true,
        isClearConstraintActive = { selectedGenres.isEmpty() },
        clearLabel = stringResource(R.string.any_genre_label),
        onClear = { selectedGenres.clear() }
    )
}
