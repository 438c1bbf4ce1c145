package com.fenroza.logline.features.core.domain.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The user's data for a movie together with the movie.
 */
data class MovieWithUserData(
    @Embedded val userData: MovieUserData,
    @Relation(parentColumn = "movieId", entityColumn = "id")
    val movie: Movie
)
