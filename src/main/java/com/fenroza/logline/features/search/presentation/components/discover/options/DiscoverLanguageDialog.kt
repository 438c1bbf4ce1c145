/*
 * Presents the full MovieLanguages list in a selection dialog that reads and writes only
 * discoverOptions.originalLanguage. At most one language is held: tapping the current one clears
 * it to null, and tapping any other replaces it. The caller owns visibility through showDialog,
 * which this dialog only sets back to false.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieLanguages
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseCountryLanguageSelectionDialog
import com.fenroza.logline.features.search.domain.model.DiscoverOptions

@Composable
fun DiscoverLanguageDialog(
    showDialog: MutableState<Boolean>,
    discoverOptions: MutableState<DiscoverOptions>,
    context: Context,
    languages: Map<String, String> = MovieLanguages.getAllLanguages(context)
) {

    // Picks are written to discoverOptions as soon as they are tapped. onDismiss only clears
    // showDialog.
    BaseCountryLanguageSelectionDialog(
        showDialog = showDialog,
        items = languages,
        title = stringResource(R.string.select_language_label),
        isSelected = { discoverOptions.value.originalLanguage == it },
        onItemClick = { lang ->
            if (discoverOptions.value.originalLanguage == lang) {
                // Tapping the active language deselects it, the same rule the chip row in
                // DiscoverLanguageSection uses on this field, so both controls agree.
                discoverOptions.value = discoverOptions.value.copy(originalLanguage = null)
            } else {
                discoverOptions.value = discoverOptions.value.copy(originalLanguage = lang)
            }
        },
        onDismiss = { showDialog.value = false }
    )
}
