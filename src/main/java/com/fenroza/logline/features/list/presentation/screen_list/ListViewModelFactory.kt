/*
 * Builds ListViewModel instances from the two given DAOs for the lifecycle ViewModelProvider,
 * which calls create with the requested class.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao

class ListViewModelFactory(
	private val movieListDao: MovieListDao, private val movieInListDao: MovieInListDao
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom is also true when the requested class is ViewModel or another supertype
		// of ListViewModel.
		if (modelClass.isAssignableFrom(ListViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST") return ListViewModel(movieListDao, movieInListDao) as T
		}
		// Any other requested class fails here rather than being returned as the wrong type.
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
