/*
 * Shows every genre from MovieGenres as a filter chip row bound to the shared discoverOptions
 * state, so the user can toggle several genres at once. Each tap builds a new genres list and
 * assigns a copy of discoverOptions, so observers get a new value rather than an in-place change.
 * The clear chip empties the list, which is also the state that marks it active.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieGenres
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverGenreSelection(discoverOptions: MutableState<DiscoverOptions>) {
    val context = LocalContext.current

    // Not remembered, so the map is rebuilt on each recomposition; keys are what gets stored in
    // genres, values are only the chip labels.
    val genres = MovieGenres.getAllGenres(context).entries

    BaseFilterChipRow(
        items = genres,
        getLabel = { it.value },
        isSelected = { discoverOptions.value.genres.contains(it.key) },
        onItemClick = { genre ->
            val genresList = discoverOptions.value.genres.toMutableList()
            if (discoverOptions.value.genres.contains(genre.key)) {
                // Toggle example: with genres [a, b], tapping a gives [b] and tapping c gives [a,
                // b, c].
                genresList.remove(genre.key)
            } else {
                genresList.add(genre.key)
            }
            discoverOptions.value = discoverOptions.value.copy(genres = genresList)
        },
        showClear = true,
        isClearConstraintActive = { discoverOptions.value.genres.isEmpty() },
        clearLabel = stringResource(R.string.any_genre_label),
        onClear = { discoverOptions.value = discoverOptions.value.copy(genres = emptyList()) }
    )
}
