package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** A watch provider, e.g. a streaming service. */
data class Provider(
    @SerializedName("provider_id") val providerId: Int,
    @SerializedName("provider_name") val providerName: String,
    @SerializedName("logo_path") val logoPath: String?
)
