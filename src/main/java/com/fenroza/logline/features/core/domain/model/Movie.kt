package com.fenroza.logline.features.core.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A movie as lists, cards and the database hold it.
 *
 * @property id is the TMDB id of the movie
 * @property posterUrl is the TMDB poster path, e.g. "/abc.jpg"
 * @property releaseDate is the release date as "yyyy-MM-dd"
 * @property genreIds are the TMDB genre ids
 */
@Entity(tableName = "movies")
data class Movie(
    @PrimaryKey val id: Int,
    val title: String,
    val posterUrl: String? = null,
    val releaseDate: String? = null,
    val runtime: Int? = null,
    val popularity: Double = 0.0,
    val voteAverage: Double = 0.0,
    val genreIds: List<Int> = emptyList(),
    val originalLanguage: String? = null
)
