/*
 * Builds the app's Movie from one of two TMDB answers, a movie's details or an entry of a movie
 * list, copying the fields both share and keeping the poster as the bare path rather than a full
 * URL.
 */
package com.fenroza.logline.features.core.presentation.utils

import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.tmdb_api.MovieResult

/**
 * Turns TMDB's answers into the Movie that lists, cards and the database hold.
 */
object MovieMapper {

    /** Without details, the movie has id 0 and an empty title. */
    fun mapToMovie(movieDetails: MovieDetails?): Movie = Movie(
        id = movieDetails?.id ?: 0,
        title = movieDetails?.title ?: "",
        posterUrl = movieDetails?.posterPath,
        releaseDate = movieDetails?.releaseDate,
        runtime = movieDetails?.runtime,
        popularity = movieDetails?.popularity ?: 0.0,
        voteAverage = movieDetails?.voteAverage ?: 0.0,
        genreIds = movieDetails?.genres?.map { it.id } ?: emptyList(),
        originalLanguage = movieDetails?.originalLanguage
    )

    /**
     * A list entry carries no runtime, so the Movie keeps its default there; missing genre ids
     * become an empty list.
     */
    fun mapToMovie(result: MovieResult): Movie = Movie(
        id = result.id,
        title = result.title,
        posterUrl = result.posterPath,
        releaseDate = result.releaseDate,
        popularity = result.popularity,
        voteAverage = result.voteAverage,
        genreIds = result.genreIds ?: emptyList(),
        originalLanguage = result.originalLanguage
    )
}
