package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** The collection a movie's details name; its parts come from CollectionDetails. */
data class BelongsToCollection(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
