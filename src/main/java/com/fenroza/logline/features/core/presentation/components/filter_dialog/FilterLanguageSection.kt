/*
 * Shows a short chip row of primary languages with "any" and "more" options, plus a dialog holding
 * the full language list. The row and the dialog share one selection list and one open/closed
 * state, so a choice in either one shows up in the other.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.MovieLanguages
import com.fenroza.logline.features.core.presentation.components.base_elements.BaseFilterChipRow

@Composable
fun FilterLanguageSection(selectedLanguages: SnapshotStateList<String>) {
    // The open flag is remembered across recompositions and starts closed. The "more" chip sets it
    // to true, and the dialog's dismiss sets it back to false.
    val isDialogOpen = remember { mutableStateOf(false) }

    val context = LocalContext.current

    val primaryLanguages = MovieLanguages.getPrimaryLanguages(context).entries
        .sortedBy { it.value }

    BaseFilterChipRow(
        items = primaryLanguages,
        getLabel = { it.value },
        isSelected = { selectedLanguages.contains(it.key) },
        onItemClick = { language ->
            if (selectedLanguages.contains(language.key)) selectedLanguages.remove(language.key)
            else selectedLanguages.add(language.key)
        },
        showClear = true,
        isClearConstraintActive = { selectedLanguages.isEmpty() },
        clearLabel = stringResource(R.string.any_Language_label),
        onClear = { selectedLanguages.clear() },
        showMore = true,
        onShowMoreClick = { isDialogOpen.value = true }
    )

    // The dialog is composed on every pass and gets the same state object, so opening and closing
    // it only depends on isDialogOpen.
    FilterLanguageDialog(
        showDialog = isDialogOpen,
        selectedLanguages = selectedLanguages,
        context = context,
    )
}
