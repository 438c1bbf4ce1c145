package com.fenroza.logline.features.core.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's own data for one movie.
 *
 * @property rating is the user's rating, null when the movie is not rated
 * @property onWatchlist tells whether the movie is on the watchlist
 * @property watchlistAddedTime is the time the movie was put on the watchlist
 */
@Entity(tableName = "movie_user_data")
data class MovieUserData(
    @PrimaryKey val movieId: Int,
    val rating: Int? = null,
    val onWatchlist: Boolean = false,
    val watchlistAddedTime: Long? = null
)
