package com.fenroza.logline.features.search.domain.model

/**
 * What the discover tab asks TMDB for; a null or empty field sets no constraint, so
 * DiscoverOptions() discovers any movie with at least 100 votes, the vote count slider's default.
 *
 * @property sortBy is a DiscoverSortOptions queryParam such as "popularity.desc"
 * @property genres are TMDB genre ids
 * @property primaryReleaseDateGte and primaryReleaseDateLte are dates "yyyy-MM-dd", set as a
 * decade; primaryReleaseYear is the other way to choose the release
 * @property withKeywords and withoutKeywords are TMDB keyword ids
 * @property watchProviders maps the chosen TMDB provider ids to their names
 * @property country is the ISO 3166-1 code whose watch providers are meant
 */
data class DiscoverOptions(
    val sortBy: String? = null,
    val genres: List<Int> = emptyList(),
    val primaryReleaseYear: Int? = null,
    val primaryReleaseDateGte: String? = null,
    val primaryReleaseDateLte: String? = null,
    val voteAverageGte: Float? = null,
    val voteAverageLte: Float? = null,
    val voteCountGte: Float? = 100f,
    val withKeywords: String? = null,
    val withoutKeywords: String? = null,
    val originCountry: String? = null,
    val originalLanguage: String? = null,
    val watchProviders: Map<Int, String> = emptyMap(),
    val country: String? = null
) {
    fun clearAllPrimaryReleases() = copy(primaryReleaseYear = null, primaryReleaseDateGte = null, primaryReleaseDateLte = null)

    fun clearPrimaryReleaseYear() = copy(primaryReleaseYear = null)

    fun clearPrimaryReleaseDates() = copy(primaryReleaseDateGte = null, primaryReleaseDateLte = null)
}
