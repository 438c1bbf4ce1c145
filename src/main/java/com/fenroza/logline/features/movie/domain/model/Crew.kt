package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

/** A person who works on a movie, e.g. job "Director" in department "Directing". */
data class Crew(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("job") val job: String?,
    @SerializedName("department") val department: String?,
    @SerializedName("profile_path") val profilePath: String?
)
