package com.fenroza.logline.features.person_details.domain.model

import com.google.gson.annotations.SerializedName

/** A person's details; knownForDepartment is e.g. "Acting" or "Directing". */
data class PersonDetails(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("profile_path") val profilePath: String?,
    @SerializedName("biography") val biography: String?,
    @SerializedName("known_for_department") val knownForDepartment: String?
)
