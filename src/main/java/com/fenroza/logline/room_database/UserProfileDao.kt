package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.profile.domain.model.UserProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {
    /** The one profile, null until it is first stored; emits again on each change. */
    @Query("SELECT * FROM user_profile LIMIT 1")
    fun getUserProfile(): Flow<UserProfile?>

    @Upsert
    suspend fun upsertUserProfile(userProfile: UserProfile)

    @Query("SELECT * FROM movies WHERE id = :movieId")
    suspend fun getMovieById(movieId: Int): Movie?

    /** Stores a favourite movie, so that the profile shows it without asking TMDB. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovie(movie: Movie)
}
