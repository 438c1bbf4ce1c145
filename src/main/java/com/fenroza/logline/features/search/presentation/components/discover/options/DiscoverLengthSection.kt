/*
 * Lets the user restrict discover results to feature or short films by writing one keyword id into
 * the shared DiscoverOptions state, either as a required keyword or as an excluded one. Chip
 * highlighting and the clear chip both read those same two fields, so the display always follows
 * what the click handlers last wrote.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
internal fun DiscoverLengthSection(
    discoverOptions: MutableState<DiscoverOptions>,
) {
    // The localized labels also serve as chip identities, so selection and clicks compare text by
    // position: index 0 means feature and index 1 means short.
    val supportedLengths = listOf(stringResource(R.string.feature_film_label) , stringResource(R.string.short_film_label))
    BaseFilterChipRow(
        items = supportedLengths,
        getLabel = { length -> length },
        isSelected = { length ->
            when (length) {
                // Feature counts as selected when a keyword is excluded, for example
                // withoutKeywords = "263548" after the first chip is clicked.
                supportedLengths[0] -> !discoverOptions.value.withoutKeywords.isNullOrEmpty()
                supportedLengths[1] -> !discoverOptions.value.withKeywords.isNullOrEmpty()
                else -> false
            }
        },
        onItemClick = { length ->
            // "263548" is the TMDB keyword id for short films
            length.run {
                when {
                    // Each branch sets one field and nulls the other, so at most one length chip
                    // appears selected.
                    this == supportedLengths[0] -> discoverOptions.value = discoverOptions.value.copy(withKeywords = null, withoutKeywords = "263548")
                    this == supportedLengths[1] -> discoverOptions.value = discoverOptions.value.copy(withKeywords = "263548", withoutKeywords = null)
                }
            }
        },
        showClear = true,
        isClearConstraintActive = remember(discoverOptions) { {
            // The any-length chip is active only when neither keyword field holds a value.
            discoverOptions.value.withKeywords.isNullOrEmpty() && discoverOptions.value.withoutKeywords.isNullOrEmpty()
        } },
        clearLabel = stringResource(R.string.any_length_label),
        onClear = remember(discoverOptions) { {
            discoverOptions.value = discoverOptions.value.copy(withKeywords = null, withoutKeywords = null)
        } }
    )
}
