package com.fenroza.logline.features.person_details.domain.model

import com.google.gson.annotations.SerializedName

/** The movies a person played in (cast) and worked on (crew). */
data class PersonMovieCredits(
    @SerializedName("cast") val cast: List<PersonCast>,
    @SerializedName("crew") val crew: List<PersonCrew>
)
