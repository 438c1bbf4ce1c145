package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** The cast and crew of a movie. */
data class MovieCredits(
    @SerializedName("cast") val cast: List<Cast>,
    @SerializedName("crew") val crew: List<Crew>
)
