/*
 * Lets a ViewModelProvider build a WatchlistViewModel with the DAO it needs, since that class has
 * no no-argument constructor.
 */
package com.fenroza.logline.features.watchlist.presentation.screen_watchlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.MovieUserDataDao

class WatchlistViewModelFactory(private val movieUserDataDao: MovieUserDataDao) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WatchlistViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return WatchlistViewModel(movieUserDataDao) as T
        }
        // A request for any other class is refused.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
