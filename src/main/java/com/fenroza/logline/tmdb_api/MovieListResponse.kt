package com.fenroza.logline.tmdb_api

import com.google.gson.annotations.SerializedName

/**
 * One page of a TMDB movie list (a category, a search or a discover), 20 movies a page.
 */
data class MovieListResponse(
    @SerializedName("page") val page: Int,
    @SerializedName("results") val results: List<MovieResult>,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("total_results") val totalResults: Int
)
