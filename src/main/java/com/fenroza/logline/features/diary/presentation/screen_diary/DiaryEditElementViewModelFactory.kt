/*
 * Builds the diary editor's view model and hands it the log DAO its constructor takes.
 */
package com.fenroza.logline.features.diary.presentation.screen_diary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.LoggedMovieDao

class DiaryEditElementViewModelFactory(private val loggedMovieDao: LoggedMovieDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DiaryEditElementViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DiaryEditElementViewModel(loggedMovieDao) as T
        }
        // Any other requested class fails here with an IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
