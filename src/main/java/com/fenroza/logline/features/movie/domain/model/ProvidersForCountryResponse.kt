package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** The watch providers TMDB knows in one country. */
data class ProvidersForCountryResponse(
    @SerializedName("results") val results: List<Provider>
)
