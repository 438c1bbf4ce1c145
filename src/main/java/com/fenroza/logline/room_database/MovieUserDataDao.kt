package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenroza.logline.features.core.domain.model.MovieUserData
import com.fenroza.logline.features.core.domain.model.MovieWithUserData
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieUserDataDao {
    /** The movie's data; emits again on every change. */
    @Query("SELECT * FROM movie_user_data WHERE movieId = :movieId")
    fun getMovieUserData(movieId: Int): Flow<MovieUserData?>

    /** Adds a row for the movie; an existing row is kept as it is. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMovieUserData(movieUserData: MovieUserData)

    @Query("UPDATE movie_user_data SET rating = :rating WHERE movieId = :movieId")
    suspend fun setRating(movieId: Int, rating: Int?)

    @Query("UPDATE movie_user_data SET onWatchlist = :onWatchlist, watchlistAddedTime = :watchlistAddedTime WHERE movieId = :movieId")
    suspend fun setOnWatchlist(movieId: Int, onWatchlist: Boolean, watchlistAddedTime: Long?)

    /** The movies on the watchlist, the latest added first. */
    @Transaction
    @Query("SELECT * FROM movie_user_data WHERE onWatchlist = 1 AND movieId IN (SELECT id FROM movies) ORDER BY watchlistAddedTime DESC")
    suspend fun getWatchlist(): List<MovieWithUserData>
}
