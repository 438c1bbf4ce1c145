/*
 * Offers a short chip row of primary languages plus a more entry that opens DiscoverLanguageDialog
 * with the full list. The chips and the dialog edit the same single originalLanguage field, so a
 * pick made in one replaces a pick made in the other. A language chosen in the dialog that is not
 * primary leaves no language chip selected.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieLanguages
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverLanguageSection(discoverOptions: MutableState<DiscoverOptions>) {
    // Remembered so the open flag survives recomposition; it starts closed and is handed to the
    // dialog, which resets it on dismiss.
    val showLanguageDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current


    // Sorted by display label, so chip order follows the localized names rather than the map's own
    // order.
    val languages =
        MovieLanguages.getPrimaryLanguages(context).entries.sortedWith(compareBy { it.value })


    BaseFilterChipRow(
        items = languages,
        getLabel = { it.value },
        isSelected = { discoverOptions.value.originalLanguage == it.key },
        onItemClick = { language ->
            if (discoverOptions.value.originalLanguage == language.key) {
                discoverOptions.value = discoverOptions.value.copy(originalLanguage = null)
            } else {
                discoverOptions.value =
                    discoverOptions.value.copy(originalLanguage = language.key)
            }
        },
        showClear = true,
        showMore = true,
        isClearConstraintActive = { discoverOptions.value.originalLanguage == null },
        clearLabel = stringResource(R.string.any_Language_label),
        onClear = {
            discoverOptions.value =
                discoverOptions.value.copy(originalLanguage = null)
        },
        onShowMoreClick = { showLanguageDialog.value = true }
    )

    // Composed on every pass; onShowMoreClick only flips the shared flag, and showing or hiding is
    // left to the dialog.
    DiscoverLanguageDialog(
        showDialog = showLanguageDialog,
        discoverOptions = discoverOptions,
        context = context
    )
}
