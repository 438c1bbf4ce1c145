package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.features.diary.domain.model.MovieWithLoggedData
import kotlinx.coroutines.flow.Flow

@Dao
interface LoggedMovieDao {
    /** Stores the logged movie itself, so that the log finds it. */
    @Upsert
    suspend fun upsertMovie(movie: Movie)

    @Insert
    suspend fun insertLoggedMovie(loggedMovie: LoggedMovie)

    @Update
    suspend fun updateLoggedMovie(loggedMovie: LoggedMovie)

    @Delete
    suspend fun deleteLoggedMovie(loggedMovie: LoggedMovie)

    /** The log with its movie; emits again on every change, null once it is deleted. */
    @Transaction
    @Query("SELECT * FROM logged_movies WHERE id = :id AND movieId IN (SELECT id FROM movies)")
    fun getLoggedMovie(id: Int): Flow<MovieWithLoggedData?>

    /** All logs with their movies, or with reviewedOnly only those with a review; emits again on every change. */
    @Transaction
    @Query("SELECT * FROM logged_movies WHERE movieId IN (SELECT id FROM movies) AND (:reviewedOnly = 0 OR review != '')")
    fun getLoggedMovies(reviewedOnly: Boolean): Flow<List<MovieWithLoggedData>>
}
