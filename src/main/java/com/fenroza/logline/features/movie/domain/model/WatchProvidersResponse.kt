package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** Where a movie can be watched, by ISO 3166-1 country code. */
data class WatchProvidersResponse(
    @SerializedName("results") val results: Map<String, CountryProviders>
)
