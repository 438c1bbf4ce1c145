/*
 * Lets the user pick the order of a person's movie credits in a modal bottom sheet. The caller
 * owns both states: the sheet shows while showBottomSheet is true, and the current choice lives in
 * selectedSortOption. Picking an option asks PersonDetailsViewModel to rebuild the credits in that
 * order, using the person details it has already loaded.
 */
package com.fenroza.logline.features.person_details.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.person_details.presentation.screen_person.PersonDetailsViewModel

/** The orders a person's credits can be shown in. */
private val personCreditsSortOptions = listOf(
    SortOption.ByPopularityDesc,
    SortOption.ByPopularityAsc,
    SortOption.ByReleaseDateDesc,
    SortOption.ByReleaseDateAsc,
    SortOption.ByTitleAsc,
    SortOption.ByTitleDesc,
    SortOption.ByVoteAverageDesc,
    SortOption.ByVoteAverageAsc
)

/**
 * Offers the sorts of the person's credits; choosing one stores it, reloads the credits and
 * closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonDetailsSortBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    selectedSortOption: MutableState<SortOption>,
    knownForDepartment: String?,
    model: PersonDetailsViewModel
) {
    // Nothing is composed while the flag is false; the sheet's own dismiss gesture clears it.
    if (showBottomSheet.value) {
        ModalBottomSheet(onDismissRequest = { showBottomSheet.value = false }) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = stringResource(R.string.sort_by_text), style = MaterialTheme.typography.titleLarge)
                HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
                personCreditsSortOptions.forEach { option ->
                    TextButton(onClick = {
                        selectedSortOption.value = option
                        model.personDetails.value?.let {
                            // The reload happens only once details are loaded; before that, the
                            // option is still stored and the sheet still closes, so the credits
                            // keep their old order.
                            model.loadPersonMovieCredits(it.id, knownForDepartment, option)
                        }
                        showBottomSheet.value = false
                    }) {
                        // onClick is null, so the tap is handled by the surrounding TextButton;
                        // the mark follows selectedSortOption.
                        RadioButton(selected = option == selectedSortOption.value, onClick = null)
                        Text(text = option.label.asString())
                    }
                }
            }
        }
    }
}
