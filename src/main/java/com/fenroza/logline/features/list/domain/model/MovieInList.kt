package com.fenroza.logline.features.list.domain.model

import androidx.room.Entity

/**
 * Links a movie to a movie list.
 *
 * @property movieListId is the id of the movie list the movie belongs to
 * @property movieId is the id of the movie
 * @property position represents the position of the movie in the movie list
 * @property timeAdded is the time the movie was added to the movie list
 */
@Entity(tableName = "movies_in_lists", primaryKeys = ["movieListId", "movieId"])
data class MovieInList(
    val movieListId: String,
    val movieId: Int,
    val position: Int,
    val timeAdded: Long
)
