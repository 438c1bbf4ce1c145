package com.fenroza.logline.features.movie_public_reviews.domain.model

import com.google.gson.annotations.SerializedName

/** The author of a TMDB review; rating is out of 10 and null when the author gave none. */
data class TmdbAuthorDetails(
    @SerializedName("avatar_path") val avatarPath: String?,
    @SerializedName("rating") val rating: Double?
)
