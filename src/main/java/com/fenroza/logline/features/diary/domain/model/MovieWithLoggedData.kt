package com.fenroza.logline.features.diary.domain.model

import androidx.room.Embedded
import androidx.room.Relation
import com.fenroza.logline.features.core.domain.model.Movie

/**
 * A diary entry together with its movie.
 */
data class MovieWithLoggedData(
    @Embedded val loggedMovie: LoggedMovie,
    @Relation(parentColumn = "movieId", entityColumn = "id")
    val movie: Movie
)
