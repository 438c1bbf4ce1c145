package com.fenroza.logline.features.person_details.domain.model

import com.google.gson.annotations.SerializedName

/** A movie a person worked on, in a department, e.g. "Directing". */
data class PersonCrew(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("popularity") val popularity: Double,
    @SerializedName("vote_average") val voteAverage: Double,
    @SerializedName("genre_ids") val genreIds: List<Int>?,
    @SerializedName("original_language") val originalLanguage: String?,
    @SerializedName("department") val department: String?
)
