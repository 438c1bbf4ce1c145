package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** The providers of a movie in one country; a kind with no provider is left out by TMDB. */
data class CountryProviders(
    @SerializedName("link") val link: String?,
    @SerializedName("flatrate") val flatrate: List<Provider>?,
    @SerializedName("rent") val rent: List<Provider>?,
    @SerializedName("buy") val buy: List<Provider>?
)
