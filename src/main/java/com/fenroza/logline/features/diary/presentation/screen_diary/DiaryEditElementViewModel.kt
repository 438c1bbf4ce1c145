package com.fenroza.logline.features.diary.presentation.screen_diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.diary.domain.model.MovieWithLoggedData
import com.fenroza.logline.room_database.LoggedMovieDao
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Loads one diary entry for the editor, and saves or deletes it.
 */
class DiaryEditElementViewModel(private val loggedMovieDao: LoggedMovieDao) : ViewModel() {
    private val _diaryEntry = MutableLiveData<MovieWithLoggedData?>()
    val diaryEntry: LiveData<MovieWithLoggedData?> = _diaryEntry

    /** Loads the entry of the given id; an id that is not a number loads nothing. */
    fun setDiaryEntryToEdit(id: String?) {
        val entryId = id?.toIntOrNull() ?: return
        viewModelScope.launch {
            _diaryEntry.value = loggedMovieDao.getLoggedMovie(entryId).first()
        }
    }

    /** Writes the edited rating, date and review over the loaded entry. */
    fun updateDiaryEntry(rating: Int, dateTime: LocalDateTime, review: String) {
        val loggedMovie = _diaryEntry.value?.loggedMovie ?: return
        // NonCancellable: the view leaves the screen right after, which clears this view model
        viewModelScope.launch(NonCancellable) {
            loggedMovieDao.updateLoggedMovie(loggedMovie.copy(rating = rating, date = dateTime, review = review))
        }
    }

    fun deleteDiaryEntry() {
        val loggedMovie = _diaryEntry.value?.loggedMovie ?: return
        viewModelScope.launch(NonCancellable) {
            loggedMovieDao.deleteLoggedMovie(loggedMovie)
        }
    }

    /** The picked day at the entry's own time of day, or at the current one when none is loaded. */
    fun adjustedDateTime(date: LocalDateTime): LocalDateTime =
        date.toLocalDate().atTime(_diaryEntry.value?.loggedMovie?.date?.toLocalTime() ?: LocalTime.now())
}
