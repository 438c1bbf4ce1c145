package com.fenroza.logline.features.movie.domain.model

import com.fenroza.logline.tmdb_api.MovieResult
import com.google.gson.annotations.SerializedName

/** A collection, e.g. a trilogy, with its movies. */
data class CollectionDetails(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("parts") val parts: List<MovieResult>
)
