/*
 * Wraps the shared country/language selection dialog for languages. A click on a language key adds
 * it to the caller's snapshot list or removes it, and dismissing writes false into the caller's
 * showDialog state.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieLanguages
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseCountryLanguageSelectionDialog

@Composable
fun FilterLanguageDialog(
    showDialog: MutableState<Boolean>,
    selectedLanguages: SnapshotStateList<String>,
    context: Context,
    items: Map<String, String> = MovieLanguages.getAllLanguages(context),
) {
    BaseCountryLanguageSelectionDialog(
        showDialog = showDialog,
        items = items,
        title = stringResource(R.string.select_language_label),
        isSelected = { languageKey -> selectedLanguages.contains(languageKey) },
        onItemClick = { languageKey ->
            if (selectedLanguages.contains(languageKey)) selectedLanguages.remove(languageKey)
            else selectedLanguages.add(languageKey)
        },
        onDismiss = { showDialog.value = false }
    )
}
