package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** @property iso6391 is the ISO 639-1 code, e.g. "en" */
data class SpokenLanguage(
    @SerializedName("iso_639_1") val iso6391: String,
    @SerializedName("english_name") val englishName: String?
)
