/*
 * Keeps which movies each list holds and in what order. A movie row is stored once and linked to a
 * list by a MovieInList entry that carries its position. Removing an entry is a delete followed by
 * closeUpPositionsAfter with the removed position. While positions run 0 to n-1, the count n is
 * the next free position.
 */
package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem

@Dao
interface MovieInListDao {
    /** Keeps a movie already stored, so details saved elsewhere (such as its runtime) stay. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMovie(movie: Movie)

    /**
     * An entry whose key already exists is left as it is, and the insert does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMovieInList(movieInList: MovieInList)

    @Delete
    suspend fun deleteMovieInList(movieInList: MovieInList)

    /** Moves the entries behind a removed one up by one, so positions stay 0, 1, 2, ... */
    @Query("UPDATE movies_in_lists SET position = position - 1 WHERE movieListId = :movieListId AND position > :position")
    suspend fun closeUpPositionsAfter(movieListId: String, position: Int)

    @Query("DELETE FROM movies_in_lists WHERE movieListId = :movieListId")
    suspend fun deleteAllMoviesInList(movieListId: String)

    @Query("SELECT COUNT(*) FROM movies_in_lists WHERE movieListId = :movieListId")
    suspend fun countMoviesInList(movieListId: String): Int

    @Transaction
    @Query("SELECT * FROM movies_in_lists WHERE movieListId = :movieListId")
    suspend fun getMoviesInList(movieListId: String): List<MovieWithListItem>

    @Transaction
    @Query("SELECT * FROM movies_in_lists")
    suspend fun getAllMoviesInLists(): List<MovieWithListItem>
}
