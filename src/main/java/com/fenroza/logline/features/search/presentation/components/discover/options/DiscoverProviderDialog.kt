/*
 * Shows a full-screen dialog where the user picks watch providers for the country saved in
 * settings, and writes the choices into the caller's discover options. While the dialog is shown,
 * the stored country is read from StoreSettings, passed to the view model to load providers, and
 * copied into the options. The view model's loading, error and provider LiveData then decide
 * whether a spinner, a retry display or the provider list appears. Each row toggles its provider
 * in the options' watchProviders map, keyed by provider id with the name as value. Dialog
 * visibility and options are both caller-owned MutableState, so every change reaches the caller
 * directly.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.core.presentation.components.modifier.setPaddingBasedOnApiLvl
import com.fenroza.logline.features.movie.domain.model.Provider
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.screen_search.ProviderForCountryViewModel
import com.fenroza.logline.preferences_datastore.StoreSettings

@Composable
fun DiscoverProviderDialog(
    showDialog: MutableState<Boolean>,
    discoverOptions: MutableState<DiscoverOptions>,
    model: ProviderForCountryViewModel = viewModel()
) {
    val context = LocalContext.current

    // remember keeps one StoreSettings instance across recompositions, so the country flow is not
    // rebuilt each frame.
    val settings = remember { StoreSettings(context) }
    // The initial value is an empty string, so the first frames see no country; the non-empty
    // checks below treat this like null, which means no load and no country suffix.
    val watchProvidersCountry = settings.getWatchProvidersCountry.collectAsState(initial = "")

    if (showDialog.value) {

        // Keyed on the country, so this runs when the dialog enters composition and again whenever
        // the stored value changes, for example from "US" to "DE". Because the effect leaves
        // composition when showDialog is false, reopening the dialog loads again.
        LaunchedEffect(watchProvidersCountry.value) {
            if (watchProvidersCountry.value != null && watchProvidersCountry.value!!.isNotEmpty()) {
                model.loadMovieProviders(watchProvidersCountry.value!!)

                // Copies the country into the options so the discover query uses the same country
                // as the providers listed.
                discoverOptions.value = discoverOptions.value.copy(country = watchProvidersCountry.value)
            }
        }

        val isLoading by model.isLoading.observeAsState()
        val hasError by model.hasLoadError.observeAsState()
        val movieProviders by model.movieProvidersForCountry.observeAsState()

        // Dismissing the dialog (back press or tap outside) and the Close button both only set
        // showDialog to false, which removes this whole block. Turning off usePlatformDefaultWidth
        // lets the Surface fill the screen.
        Dialog(
            onDismissRequest = { showDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.background
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        Text(
                            text = stringResource(id = R.string.select_providers_text),
                            style = MaterialTheme.typography.titleLarge
                        )
                        // Appends the country in italics, e.g. " (US)", only when it is non-empty.
                        if (watchProvidersCountry.value != null && watchProvidersCountry.value!!.isNotEmpty()) {
                            Text(
                                text = " (${watchProvidersCountry.value})",
                                fontStyle = FontStyle.Italic,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }

                    }

                    // Loading is checked before the error flag, so a retry in progress shows the
                    // spinner. Null values, before the LiveData has emitted, fall through to the
                    // list branch, which renders nothing while providers are null.
                    if (isLoading == true) {
                        LoadingIndicator()
                    } else if (hasError == true) {
                        // Retry reloads providers for the country currently held in the collected
                        // settings state.
                        LoadErrorDisplay(retryAction = { model.loadMovieProviders(watchProvidersCountry.value!!) })
                    } else {
                        // weight(1f) gives the list the height left over, so the Close button
                        // stays at the bottom however long the list is.
                        LazyColumn(modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                        ) {
                            movieProviders?.let { safeMovieProviders ->
                                for (movieProvider: Provider in safeMovieProviders) {
                                    item {
                                        // Selection is read from the options map each time the
                                        // item composes, so after a toggle replaces the state the
                                        // check mark follows.
                                        val isProviderAlreadySelected = discoverOptions.value.watchProviders.containsKey(movieProvider.providerId)

                                        ProviderItem(
                                            movieProvider = movieProvider,
                                            selected = isProviderAlreadySelected,
                                            onClick = {
                                                val updatedProviders = discoverOptions.value.watchProviders.toMutableMap()

                                                if (isProviderAlreadySelected) {
                                                    // Example: with watchProviders {8 to its name},
                                                    // tapping provider 8 gives an empty map. The map is
                                                    // copied and then assigned as a new value rather
                                                    // than changed in place, so the state change
                                                    // triggers recomposition.
                                                    updatedProviders.remove(movieProvider.providerId)
                                                } else {
                                                    // Adding stores the display name under the id.
                                                    // Because the key is unique, a provider is selected
                                                    // at most once.
                                                    updatedProviders[movieProvider.providerId] = movieProvider.providerName
                                                }

                                                discoverOptions.value = discoverOptions.value.copy(
                                                    watchProviders = updatedProviders
                                                )
                                            }
                                        )
                                    }
                                }
                            }

                        }
                    }

                    // The bottom padding comes from setPaddingBasedOnApiLvl, starting from 64.dp.
                    Button(
                        onClick = { showDialog.value = false },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = setPaddingBasedOnApiLvl(64.dp))
                    ) {
                        Text(text = stringResource(id = R.string.close_button_text))
                    }
                }
            }
        }
    }

}

/**
 * Draws one selectable provider row with logo, name and check mark. The whole column is the click
 * target, so the spacers above and below the row are tappable too.
 */
@Composable
fun ProviderItem(
    movieProvider: Provider,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
            .clickable { onClick() }
    ) {
        // Vertical spacing is placed inside the clickable column, so the touch area is taller than
        // the row.
        Spacer(modifier = Modifier.padding(top = 8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.padding(top = 8.dp))

            Card(modifier = Modifier
                .height(30.dp)
                .width(30.dp)
            ) {
                AsyncImage(
                    modifier = Modifier.fillMaxHeight(),
                    model = "https://image.tmdb.org/t/p/w200" +
                            movieProvider.logoPath,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

            // weight(1f) lets the name take the free width and pushes the check icon to the far
            // end.
            Text(
                text = movieProvider.providerName,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                style = MaterialTheme.typography.bodySmall
            )

            // The icon is always laid out and only hidden with alpha 0, so toggling selection
            // never changes the row's width or moves the name.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(id = R.string.selected_description),
                modifier = Modifier.alpha(if (selected) 1f else 0f),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(modifier = Modifier.padding(bottom = 8.dp))
    }
}
