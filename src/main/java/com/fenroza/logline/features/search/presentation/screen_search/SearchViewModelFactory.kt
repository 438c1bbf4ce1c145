/*
 * Gives every request a SearchViewModel built with the history DAO; the class passed as modelClass
 * is never checked.
 */
package com.fenroza.logline.features.search.presentation.screen_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.SearchHistoryDao

class SearchViewModelFactory(private val searchHistoryDao: SearchHistoryDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(searchHistoryDao) as T
}
