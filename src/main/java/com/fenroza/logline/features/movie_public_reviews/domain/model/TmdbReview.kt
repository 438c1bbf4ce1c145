package com.fenroza.logline.features.movie_public_reviews.domain.model

import com.google.gson.annotations.SerializedName

/** A review a TMDB user wrote of a movie; url is its page on TMDB. */
data class TmdbReview(
    @SerializedName("author") val author: String,
    @SerializedName("author_details") val tmdbAuthorDetails: TmdbAuthorDetails,
    @SerializedName("content") val content: String,
    @SerializedName("url") val url: String
)
