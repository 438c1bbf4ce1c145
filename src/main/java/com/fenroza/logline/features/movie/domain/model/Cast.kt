package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** A person who plays in a movie. */
data class Cast(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("character") val character: String?,
    @SerializedName("known_for_department") val department: String?,
    @SerializedName("profile_path") val profilePath: String?
)
