/*
 * Shows a modal country chooser while showDialog is true. The caller owns that flag: it sets the
 * flag to open the dialog, and every way out sets it false again (an outside tap, back, Cancel or
 * a picked row). Rows come from the view model's country list, and a pick goes back through
 * setCountry. The marked row follows currentCode, which the caller passes in, so the mark moves
 * only when the caller recomposes with a new value.
 */
package com.fenroza.logline.features.settings.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.settings.presentation.screen_settings.SettingsViewModel

/**
 * Lists the countries of the settings with their flags, the current one marked; a tap on a country
 * stores it as the watch provider country and closes the dialog.
 */
@Composable
fun CountryPickerDialog(
    showDialog: MutableState<Boolean>,
    currentCode: String?,
    settingsViewModel: SettingsViewModel
) {
    if (showDialog.value) {
        // confirmButton is empty because a pick takes effect on tap, so Cancel is the only button.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(text = stringResource(R.string.cancel_button_text))
                }
            },
            title = { Text(text = stringResource(R.string.select_country_title)) },
            text = {
                LazyColumn {
                    // getCountriesList is called again whenever this content recomposes; an empty
                    // list leaves just the title and Cancel.
                    items(settingsViewModel.getCountriesList()) { country ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The whole row is the tap target, so tapping the flag or the
                                    // name selects just as the button would.
                                    settingsViewModel.setCountry(country.countryCode)
                                    showDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick is null, so the button only shows the state and the row's
                            // clickable gets the tap; a currentCode that matches no listed code
                            // marks no row.
                            RadioButton(selected = country.countryCode == currentCode, onClick = null)
                            Spacer(Modifier.padding(4.dp))
                            Text(text = country.flagEmoji)
                            Spacer(Modifier.padding(4.dp))
                            Text(text = country.countryName)
                        }
                    }
                }
            }
        )
    }
}
