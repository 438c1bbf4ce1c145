package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** A TMDB genre, e.g. 18 "Drama". */
data class Genre(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
