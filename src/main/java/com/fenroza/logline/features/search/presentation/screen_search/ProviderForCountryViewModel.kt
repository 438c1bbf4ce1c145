/*
 * Fetches the watch providers for one country code from TMDB into LiveData, with the loading and
 * error flags handed to launchLoad. Each successful call replaces the previous list.
 */
package com.fenroza.logline.features.search.presentation.screen_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.movie.domain.model.Provider
import com.fenroza.logline.tmdb_api.TmdbClient

/**
 * Loads the watch providers TMDB knows for one country.
 */
class ProviderForCountryViewModel : ViewModel() {

    private val _movieProvidersForCountry = MutableLiveData<List<Provider>>()
    val movieProvidersForCountry: LiveData<List<Provider>> = _movieProvidersForCountry

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    /** country is an ISO 3166-1 code. */
    fun loadMovieProviders(country: String) {
        launchLoad(_isLoading, _hasLoadError) {
            // The list is assigned only after the network call returns, so a call that throws
            // leaves the previous list in place.
            _movieProvidersForCountry.value = TmdbClient.api.getProvidersForCountry(country).results
        }
    }
}
