/*
 * Shows a settings section whose button is labelled with the country name for the stored
 * watch-provider country code. The code is read from StoreSettings as a Flow and collected as
 * Compose state, so the label recomposes whenever the stored value changes. The code is turned
 * into a display name through SettingsViewModel.getCountryNameByCode. Clicking the button sets a
 * shared flag, which is handed to CountryPickerDialog along with the code and the view model.
 */
package com.fenroza.logline.features.settings.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.settings.presentation.screen_settings.SettingsViewModel
import com.fenroza.logline.preferences_datastore.StoreSettings

@Composable
fun SelectCountrySection(
    settingsViewModel: SettingsViewModel
) {
    val context = LocalContext.current
    // remember keeps one StoreSettings instance for the life of this composition instead of
    // building a new one on every recomposition.
    val settings = remember {
        StoreSettings(context = context)
    }
    val watchCountryCode: String? by settings.getWatchProvidersCountry.collectAsState(
        initial = ""
    )

    // The MutableState object itself, not its value, is passed to CountryPickerDialog. The button
    // and the dialog therefore read and write the same flag.
    var shouldShowDialog = remember { mutableStateOf(false) }
    HorizontalDivider()
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.country_title),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(R.string.country_text),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.padding(8.dp))
        // The declared type is nullable, so a null emission skips the lookup and leaves
        // selectedCountry null.
        val selectedCountry =
            watchCountryCode?.let { settingsViewModel.getCountryNameByCode(it) }
        Button(
            onClick = {
                shouldShowDialog.value = true
            }
        ) {
            // toString() turns the nullable name into the String that Text requires.
            Text(text = selectedCountry.toString())
        }
    }
    CountryPickerDialog(shouldShowDialog, watchCountryCode, settingsViewModel)
}
