package com.fenroza.logline.features.list.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A movie list created by the user.
 *
 * @property id is the id of the movie list, a random UUID by default
 * @property isRanked defines if the movie list is ranked
 * @property timeCreated defines the time the movie list has been created
 * @property timeUpdated defines the time the movie list has been updated
 */
@Entity(tableName = "movie_lists")
data class MovieList(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    var name: String,
    var isRanked: Boolean = false,
    var timeCreated: Long,
    var timeUpdated: Long
)
