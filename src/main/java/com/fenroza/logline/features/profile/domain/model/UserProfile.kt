package com.fenroza.logline.features.profile.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one profile of the user.
 *
 * @property username null until the user names the profile, shown as "Anonymous"
 * @property favouriteMovieIds holds a movie id per favourite slot, null for an empty slot
 */
@Entity(tableName = "user_profile")
data class UserProfile(
    @PrimaryKey val id: Int = 0,
    val username: String? = null,
    val bioText: String? = null,
    val profileImagePath: String? = null,
    val bannerImagePath: String? = null,
    val favouriteMovieIds: List<Int?> = List(4) { null }
)
