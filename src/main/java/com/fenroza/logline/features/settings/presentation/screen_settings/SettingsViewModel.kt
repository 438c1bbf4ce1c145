/*
 * Holds the settings screen's logic: a fixed, in-memory list of countries with lookups over it,
 * and a preferences store that receives the chosen country code. The store needs a Context, which
 * the no-argument constructor cannot supply, so the screen must call initializeSettingsDataStore
 * before any setCountry call. The country lookups read only the list and work at any time, even
 * before initialization. Writes are launched on viewModelScope, so they run asynchronously and are
 * cancelled when the ViewModel is cleared.
 */
package com.fenroza.logline.features.settings.presentation.screen_settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.settings.domain.model.Country
import com.fenroza.logline.preferences_datastore.StoreSettings
import kotlinx.coroutines.launch

/**
 * The empty constructor lets the default factory behind viewModel() create this class without
 * arguments, so anything that needs a Context has to come in later through
 * initializeSettingsDataStore instead of through the constructor.
 */
class SettingsViewModel() : ViewModel(){
    /**
     * Stays unassigned until initializeSettingsDataStore runs; Kotlin throws
     * UninitializedPropertyAccessException on any read before that. Calling initialize again
     * replaces the current instance with a new StoreSettings.
     */
    private lateinit var settingsDataStore: StoreSettings
    /**
     * The caller passes the Context from its composition. Each call builds a fresh store, and
     * later writes use whichever instance was built last.
     */
    fun initializeSettingsDataStore(context: Context){
        settingsDataStore = StoreSettings(context)
    }

    /**
     * Returns the same private list instance on every call, typed as read-only and ordered by
     * country code, so callers see a stable order from one call to the next.
     */
    fun getCountriesList(): List<Country>{
        return countries
    }

    /**
     * Each entry pairs a two-letter code with a display name and a flag string. The entries run
     * alphabetically by code from AE to ZA, and no code repeats, so a search for a code never has
     * more than one candidate. Declaring the list after the functions is harmless, because they
     * read it only when called, after construction has finished.
     */
    private val countries: List<Country> = listOf(
        Country(countryCode = "AE", countryName = "United Arab Emirates", flagEmoji = "\ud83c\udde6\ud83c\uddea"),
        Country(countryCode = "AL", countryName = "Albania", flagEmoji = "\ud83c\udde6\ud83c\uddf1"),
        Country(countryCode = "AR", countryName = "Argentina", flagEmoji = "\ud83c\udde6\ud83c\uddf7"),
        Country(countryCode = "AT", countryName = "Austria", flagEmoji = "\ud83c\udde6\ud83c\uddf9"),
        Country(countryCode = "AU", countryName = "Australia", flagEmoji = "\ud83c\udde6\ud83c\uddfa"),
        Country(countryCode = "BA", countryName = "Bosnia and Herzegovina", flagEmoji = "\ud83c\udde7\ud83c\udde6"),
        Country(countryCode = "BB", countryName = "Barbados", flagEmoji = "\ud83c\udde7\ud83c\udde7"),
        Country(countryCode = "BE", countryName = "Belgium", flagEmoji = "\ud83c\udde7\ud83c\uddea"),
        Country(countryCode = "BG", countryName = "Bulgaria", flagEmoji = "\ud83c\udde7\ud83c\uddec"),
        Country(countryCode = "BH", countryName = "Bahrain", flagEmoji = "\ud83c\udde7\ud83c\udded"),
        Country(countryCode = "BO", countryName = "Bolivia", flagEmoji = "\ud83c\udde7\ud83c\uddf4"),
        Country(countryCode = "BR", countryName = "Brazil", flagEmoji = "\ud83c\udde7\ud83c\uddf7"),
        Country(countryCode = "BS", countryName = "Bahamas", flagEmoji = "\ud83c\udde7\ud83c\uddf8"),
        Country(countryCode = "CA", countryName = "Canada", flagEmoji = "\ud83c\udde8\ud83c\udde6"),
        Country(countryCode = "CH", countryName = "Switzerland", flagEmoji = "\ud83c\udde8\ud83c\udded"),
        Country(countryCode = "CL", countryName = "Chile", flagEmoji = "\ud83c\udde8\ud83c\uddf1"),
        Country(countryCode = "CO", countryName = "Colombia", flagEmoji = "\ud83c\udde8\ud83c\uddf4"),
        Country(countryCode = "CR", countryName = "Costa Rica", flagEmoji = "\ud83c\udde8\ud83c\uddf7"),
        Country(countryCode = "CV", countryName = "Cape Verde", flagEmoji = "\ud83c\udde8\ud83c\uddfb"),
        Country(countryCode = "CZ", countryName = "Czech Republic", flagEmoji = "\ud83c\udde8\ud83c\uddff"),
        Country(countryCode = "DE", countryName = "Germany", flagEmoji = "\ud83c\udde9\ud83c\uddea"),
        Country(countryCode = "DK", countryName = "Denmark", flagEmoji = "\ud83c\udde9\ud83c\uddf0"),
        Country(countryCode = "DO", countryName = "Dominican Republic", flagEmoji = "\ud83c\udde9\ud83c\uddf4"),
        Country(countryCode = "EC", countryName = "Ecuador", flagEmoji = "\ud83c\uddea\ud83c\udde8"),
        Country(countryCode = "EE", countryName = "Estonia", flagEmoji = "\ud83c\uddea\ud83c\uddea"),
        Country(countryCode = "EG", countryName = "Egypt", flagEmoji = "\ud83c\uddea\ud83c\uddec"),
        Country(countryCode = "ES", countryName = "Spain", flagEmoji = "\ud83c\uddea\ud83c\uddf8"),
        Country(countryCode = "FI", countryName = "Finland", flagEmoji = "\ud83c\uddeb\ud83c\uddee"),
        Country(countryCode = "FJ", countryName = "Fiji", flagEmoji = "\ud83c\uddeb\ud83c\uddef"),
        Country(countryCode = "FR", countryName = "France", flagEmoji = "\ud83c\uddeb\ud83c\uddf7"),
        Country(countryCode = "GB", countryName = "United Kingdom", flagEmoji = "\ud83c\uddec\ud83c\udde7"),
        Country(countryCode = "GF", countryName = "French Guiana", flagEmoji = "\ud83c\uddec\ud83c\uddeb"),
        Country(countryCode = "GI", countryName = "Gibraltar", flagEmoji = "\ud83c\uddec\ud83c\uddee"),
        Country(countryCode = "GR", countryName = "Greece", flagEmoji = "\ud83c\uddec\ud83c\uddf7"),
        Country(countryCode = "GT", countryName = "Guatemala", flagEmoji = "\ud83c\uddec\ud83c\uddf9"),
        Country(countryCode = "HK", countryName = "Hong Kong", flagEmoji = "\ud83c\udded\ud83c\uddf0"),
        Country(countryCode = "HN", countryName = "Honduras", flagEmoji = "\ud83c\udded\ud83c\uddf3"),
        Country(countryCode = "HR", countryName = "Croatia", flagEmoji = "\ud83c\udded\ud83c\uddf7"),
        Country(countryCode = "HU", countryName = "Hungary", flagEmoji = "\ud83c\udded\ud83c\uddfa"),
        Country(countryCode = "ID", countryName = "Indonesia", flagEmoji = "\ud83c\uddee\ud83c\udde9"),
        Country(countryCode = "IE", countryName = "Ireland", flagEmoji = "\ud83c\uddee\ud83c\uddea"),
        Country(countryCode = "IL", countryName = "Israel", flagEmoji = "\ud83c\uddee\ud83c\uddf1"),
        Country(countryCode = "IN", countryName = "India", flagEmoji = "\ud83c\uddee\ud83c\uddf3"),
        Country(countryCode = "IQ", countryName = "Iraq", flagEmoji = "\ud83c\uddee\ud83c\uddf6"),
        Country(countryCode = "IS", countryName = "Iceland", flagEmoji = "\ud83c\uddee\ud83c\uddf8"),
        Country(countryCode = "IT", countryName = "Italy", flagEmoji = "\ud83c\uddee\ud83c\uddf9"),
        Country(countryCode = "JM", countryName = "Jamaica", flagEmoji = "\ud83c\uddef\ud83c\uddf2"),
        Country(countryCode = "JO", countryName = "Jordan", flagEmoji = "\ud83c\uddef\ud83c\uddf4"),
        Country(countryCode = "JP", countryName = "Japan", flagEmoji = "\ud83c\uddef\ud83c\uddf5"),
        Country(countryCode = "KR", countryName = "South Korea", flagEmoji = "\ud83c\uddf0\ud83c\uddf7"),
        Country(countryCode = "KW", countryName = "Kuwait", flagEmoji = "\ud83c\uddf0\ud83c\uddfc"),
        Country(countryCode = "LB", countryName = "Lebanon", flagEmoji = "\ud83c\uddf1\ud83c\udde7"),
        Country(countryCode = "LI", countryName = "Liechtenstein", flagEmoji = "\ud83c\uddf1\ud83c\uddee"),
        Country(countryCode = "LT", countryName = "Lithuania", flagEmoji = "\ud83c\uddf1\ud83c\uddf9"),
        Country(countryCode = "LV", countryName = "Latvia", flagEmoji = "\ud83c\uddf1\ud83c\uddfb"),
        Country(countryCode = "MD", countryName = "Moldova", flagEmoji = "\ud83c\uddf2\ud83c\udde9"),
        Country(countryCode = "MK", countryName = "North Macedonia", flagEmoji = "\ud83c\uddf2\ud83c\uddf0"),
        Country(countryCode = "MT", countryName = "Malta", flagEmoji = "\ud83c\uddf2\ud83c\uddf9"),
        Country(countryCode = "MU", countryName = "Mauritius", flagEmoji = "\ud83c\uddf2\ud83c\uddfa"),
        Country(countryCode = "MX", countryName = "Mexico", flagEmoji = "\ud83c\uddf2\ud83c\uddfd"),
        Country(countryCode = "MY", countryName = "Malaysia", flagEmoji = "\ud83c\uddf2\ud83c\uddfe"),
        Country(countryCode = "MZ", countryName = "Mozambique", flagEmoji = "\ud83c\uddf2\ud83c\uddff"),
        Country(countryCode = "NL", countryName = "Netherlands", flagEmoji = "\ud83c\uddf3\ud83c\uddf1"),
        Country(countryCode = "NO", countryName = "Norway", flagEmoji = "\ud83c\uddf3\ud83c\uddf4"),
        Country(countryCode = "NZ", countryName = "New Zealand", flagEmoji = "\ud83c\uddf3\ud83c\uddff"),
        Country(countryCode = "OM", countryName = "Oman", flagEmoji = "\ud83c\uddf4\ud83c\uddf2"),
        Country(countryCode = "PA", countryName = "Panama", flagEmoji = "\ud83c\uddf5\ud83c\udde6"),
        Country(countryCode = "PE", countryName = "Peru", flagEmoji = "\ud83c\uddf5\ud83c\uddea"),
        Country(countryCode = "PH", countryName = "Philippines", flagEmoji = "\ud83c\uddf5\ud83c\udded"),
        Country(countryCode = "PK", countryName = "Pakistan", flagEmoji = "\ud83c\uddf5\ud83c\uddf0"),
        Country(countryCode = "PL", countryName = "Poland", flagEmoji = "\ud83c\uddf5\ud83c\uddf1"),
        Country(countryCode = "PS", countryName = "Palestine", flagEmoji = "\ud83c\uddf5\ud83c\uddf8"),
        Country(countryCode = "PT", countryName = "Portugal", flagEmoji = "\ud83c\uddf5\ud83c\uddf9"),
        Country(countryCode = "PY", countryName = "Paraguay", flagEmoji = "\ud83c\uddf5\ud83c\uddfe"),
        Country(countryCode = "QA", countryName = "Qatar", flagEmoji = "\ud83c\uddf6\ud83c\udde6"),
        Country(countryCode = "RO", countryName = "Romania", flagEmoji = "\ud83c\uddf7\ud83c\uddf4"),
        Country(countryCode = "RS", countryName = "Serbia", flagEmoji = "\ud83c\uddf7\ud83c\uddf8"),
        Country(countryCode = "RU", countryName = "Russia", flagEmoji = "\ud83c\uddf7\ud83c\uddfa"),
        Country(countryCode = "SA", countryName = "Saudi Arabia", flagEmoji = "\ud83c\uddf8\ud83c\udde6"),
        Country(countryCode = "SE", countryName = "Sweden", flagEmoji = "\ud83c\uddf8\ud83c\uddea"),
        Country(countryCode = "SG", countryName = "Singapore", flagEmoji = "\ud83c\uddf8\ud83c\uddec"),
        Country(countryCode = "SI", countryName = "Slovenia", flagEmoji = "\ud83c\uddf8\ud83c\uddee"),
        Country(countryCode = "SK", countryName = "Slovakia", flagEmoji = "\ud83c\uddf8\ud83c\uddf0"),
        Country(countryCode = "SM", countryName = "San Marino", flagEmoji = "\ud83c\uddf8\ud83c\uddf2"),
        Country(countryCode = "SV", countryName = "El Salvador", flagEmoji = "\ud83c\uddf8\ud83c\uddfb"),
        Country(countryCode = "TH", countryName = "Thailand", flagEmoji = "\ud83c\uddf9\ud83c\udded"),
        Country(countryCode = "TR", countryName = "Turkey", flagEmoji = "\ud83c\uddf9\ud83c\uddf7"),
        Country(countryCode = "TT", countryName = "Trinidad and Tobago", flagEmoji = "\ud83c\uddf9\ud83c\uddf9"),
        Country(countryCode = "TW", countryName = "Taiwan", flagEmoji = "\ud83c\uddf9\ud83c\uddfc"),
        Country(countryCode = "UG", countryName = "Uganda", flagEmoji = "\ud83c\uddfa\ud83c\uddec"),
        Country(countryCode = "US", countryName = "United States", flagEmoji = "\ud83c\uddfa\ud83c\uddf8"),
        Country(countryCode = "UY", countryName = "Uruguay", flagEmoji = "\ud83c\uddfa\ud83c\uddfe"),
        Country(countryCode = "VE", countryName = "Venezuela", flagEmoji = "\ud83c\uddfb\ud83c\uddea"),
        Country(countryCode = "YE", countryName = "Yemen", flagEmoji = "\ud83c\uddfe\ud83c\uddea"),
        Country(countryCode = "ZA", countryName = "South Africa", flagEmoji = "\ud83c\uddff\ud83c\udde6")
    )

    /**
     * Finds a name by exact, case-sensitive match of the code, using a linear scan that stops at
     * the first hit. For example, "DE" yields "Germany", while "de", "XX" or an empty string match
     * nothing and yield an empty string rather than null. No entry has an empty name, so callers
     * can treat an empty result as "code not in the list".
     */
    fun getCountryNameByCode(countryCode: String): String{
        return countries.find { it.countryCode == countryCode }?.countryName ?: ""
    }

    /**
     * Passes the given code to the data store as is, without checking that it appears in the
     * country list. The call returns as soon as the coroutine is launched, before the write has
     * finished.
     */
    fun setCountry(countryCode: String) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so a write still in progress when the screen's owner clears the ViewModel is
        // dropped.
        viewModelScope.launch {
            // The store field is read inside the coroutine. If initializeSettingsDataStore was
            // never called, the failure happens inside the coroutine and is not thrown to the
            // caller of setCountry.
            settingsDataStore.setWatchProvidersCountry(countryCode)
        }
    }
}
