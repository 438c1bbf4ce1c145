package com.fenroza.logline.features.movie_public_reviews.domain.model

import com.google.gson.annotations.SerializedName

/** One page of a movie's TMDB reviews, 20 a page. */
data class TmdbReviewsResponse(
    @SerializedName("page") val page: Int,
    @SerializedName("results") val results: List<TmdbReview>,
    @SerializedName("total_pages") val totalPages: Int
)
