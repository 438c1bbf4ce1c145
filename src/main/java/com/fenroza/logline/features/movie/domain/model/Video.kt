package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** A video of a movie, e.g. site "YouTube" with its key, type "Trailer". */
data class Video(
    @SerializedName("key") val key: String,
    @SerializedName("site") val site: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String
)
