/*
 * Only each production company's name is read from movie details.
 */
package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

data class ProductionCompany(
    @SerializedName("name") val name: String
)
