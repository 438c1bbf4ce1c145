/*
 * Inserts a movie, or updates the row with its key.
 */
package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Upsert
import com.fenroza.logline.features.core.domain.model.Movie

@Dao
interface MovieDao {
    @Upsert
    suspend fun upsertMovie(movie: Movie)
}
