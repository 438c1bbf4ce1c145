package com.fenroza.logline.features.core.domain.model

/**
 * What the filter dialog selects; an empty list means no filter on that property, so
 * FilterOptions() means no filter at all.
 *
 * @property genres are TMDB genre ids, a movie matches if it has any of them
 * @property decades are decade labels such as "1990s"
 * @property years are release years such as "1994"
 * @property languages are ISO 639-1 codes of the original language
 */
data class FilterOptions(
    val genres: List<Int> = emptyList(),
    val decades: List<String> = emptyList(),
    val years: List<String> = emptyList(),
    val languages: List<String> = emptyList()
)
