package com.fenroza.logline.features.list.domain.model

import androidx.room.Embedded
import androidx.room.Relation
import com.fenroza.logline.features.core.domain.model.Movie

/**
 * A movie together with its entry in a movie list.
 *
 * @property movie is the movie
 * @property movieInList is the entry of the movie in the movie list
 */
data class MovieWithListItem(
    @Relation(parentColumn = "movieId", entityColumn = "id")
    val movie: Movie,
    @Embedded val movieInList: MovieInList
)
