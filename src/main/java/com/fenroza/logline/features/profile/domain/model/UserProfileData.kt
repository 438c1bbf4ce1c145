package com.fenroza.logline.features.profile.domain.model

import com.fenroza.logline.features.core.domain.model.Movie

/**
 * The profile with its favourite movies, one entry per slot of favouriteMovieIds, null for an
 * empty slot.
 */
data class UserProfileData(
    val userProfile: UserProfile,
    val favouriteMovies: List<Movie?>
)
