package com.fenroza.logline.preferences_datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val stores = mutableMapOf<String, DataStore<Preferences>>()

/** One store per settings file, so that every StoreSettings of an app shares it. */
private val Context.dataStore: DataStore<Preferences>
    get() {
        val file = applicationContext.preferencesDataStoreFile("settings")
        return synchronized(stores) { stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } } }
    }

/**
 * The user's settings; every instance reads and writes the one store of the app.
 */
class StoreSettings(private val context: Context) {

    /** The ISO 3166-1 code of the country whose watch providers are shown, null if none is set. */
    val getWatchProvidersCountry: Flow<String?> =
        context.dataStore.data.map { it[WATCH_PROVIDERS_COUNTRY] }

    suspend fun setWatchProvidersCountry(code: String) {
        context.dataStore.edit { it[WATCH_PROVIDERS_COUNTRY] = code }
    }

    private companion object {
        val WATCH_PROVIDERS_COUNTRY = stringPreferencesKey("watch_providers_country")
    }
}
