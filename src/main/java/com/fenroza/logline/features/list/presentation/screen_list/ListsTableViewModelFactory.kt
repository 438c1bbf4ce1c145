/*
 * This builds ListsTableViewModel with the two DAOs so viewModel() can create it. Any other
 * requested class throws.
 */
package com.fenroza.logline.features.list.presentation.screen_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao

class ListsTableViewModelFactory(
	private val movieListDao: MovieListDao, private val movieInListDao: MovieInListDao
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// This is also true for supertypes of ListsTableViewModel, such as ViewModel itself.
		if (modelClass.isAssignableFrom(ListsTableViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST") return ListsTableViewModel(movieListDao, movieInListDao) as T
		}
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
