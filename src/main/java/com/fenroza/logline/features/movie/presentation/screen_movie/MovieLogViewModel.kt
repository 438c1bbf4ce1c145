package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.MovieUserData
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.room_database.LoggedMovieDao
import com.fenroza.logline.room_database.MovieUserDataDao
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Writes a new diary entry for a movie from the log screen.
 */
class MovieLogViewModel(
    private val loggedMovieDao: LoggedMovieDao,
    private val movieUserDataDao: MovieUserDataDao
) : ViewModel() {

    /** Stores the movie and its log; a rating above 0 also becomes the movie's own rating. */
    fun addMovieLog(movie: Movie, watchDateTime: LocalDateTime, rating: Int, review: String) {
        // NonCancellable: the view leaves the screen right after, which clears this view model
        viewModelScope.launch(NonCancellable) {
            loggedMovieDao.upsertMovie(movie)
            loggedMovieDao.insertLoggedMovie(
                LoggedMovie(movieId = movie.id, date = watchDateTime, rating = rating, review = review)
            )
            if (rating > 0) {
                movieUserDataDao.insertMovieUserData(MovieUserData(movieId = movie.id))
                movieUserDataDao.setRating(movie.id, rating)
            }
        }
    }

    /** The picked day at the current time of day, so that logs of one day keep their order. */
    fun adjustedDateTime(date: LocalDateTime): LocalDateTime = date.toLocalDate().atTime(LocalTime.now())
}
