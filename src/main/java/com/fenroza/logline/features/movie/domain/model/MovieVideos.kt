/*
 * This wraps the list of videos TMDB returns for a movie.
 */
package com.fenroza.logline.features.movie.domain.model

import com.google.gson.annotations.SerializedName

data class MovieVideos(
    @SerializedName("results") val results: List<Video>
)
