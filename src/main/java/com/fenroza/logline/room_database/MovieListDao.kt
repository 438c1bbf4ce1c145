/*
 * Reads and writes the movie lists themselves; MovieInListDao handles their entries.
 */
package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.fenroza.logline.features.list.domain.model.MovieList

@Dao
interface MovieListDao {
    @Insert
    suspend fun insertMovieList(movieList: MovieList)

    @Update
    suspend fun updateMovieList(movieList: MovieList)

    @Delete
    suspend fun deleteMovieList(movieList: MovieList)

    @Query("SELECT * FROM movie_lists")
    suspend fun getAllMovieLists(): List<MovieList>

    /**
     * Null when no list has this id.
     */
    @Query("SELECT * FROM movie_lists WHERE id = :id")
    suspend fun getMovieListById(id: String): MovieList?
}
