package com.fenroza.logline.features.core.presentation.utils

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.SortOption
import java.time.LocalDateTime

/**
 * Filters and sorts the locally stored lists (diary, reviews, watchlist, a movie list) by the
 * choices of the sort and filter dialog.
 *
 * The selectors read from an item its movie, the time it was added, its rating, its watch date
 * and its position in a list; an option that sorts by a selector the caller leaves at its default
 * keeps the filtered order.
 */
object FilterHelper {

    fun isAnyFilterApplied(filterOptions: FilterOptions): Boolean = filterOptions != FilterOptions()

    /**
     * Within one property any chosen value matches; across properties all must match. A decade
     * "1990s" holds the release years 1990 to 1999.
     */
    fun matchesFilter(movie: Movie, filter: FilterOptions): Boolean {
        val year = movie.releaseDate?.take(4)?.toIntOrNull()
        return (filter.genres.isEmpty() || movie.genreIds.any { it in filter.genres }) &&
                (filter.decades.isEmpty() || filter.decades.any { decade ->
                    val start = decade.removeSuffix("s").toIntOrNull()
                    year != null && start != null && year in start..start + 9
                }) &&
                (filter.years.isEmpty() || filter.years.any { it.toIntOrNull() == year }) &&
                (filter.languages.isEmpty() || movie.originalLanguage in filter.languages)
    }

    fun <T> applyFilterAndSort(
        items: List<T>,
        filter: FilterOptions,
        sort: SortOption,
        movie: (T) -> Movie,
        added: (T) -> Long = { 0L },
        rating: (T) -> Int? = { null },
        watchDate: (T) -> LocalDateTime? = { null },
        position: (T) -> Int = { 0 },
    ): List<T> {
        val filtered = items.filter { matchesFilter(movie(it), filter) }
        val comparator: Comparator<T> = when (sort) {
            SortOption.ByAddedDesc -> compareByDescending(added)
            SortOption.ByAddedAsc -> compareBy(added)
            SortOption.ByTitleAsc -> compareBy(String.CASE_INSENSITIVE_ORDER) { movie(it).title }
            SortOption.ByTitleDesc -> compareByDescending(String.CASE_INSENSITIVE_ORDER) { movie(it).title }
            SortOption.ByReleaseDateDesc -> compareBy(nullsLast(reverseOrder())) { movie(it).releaseDate }
            SortOption.ByReleaseDateAsc -> compareBy(nullsLast()) { movie(it).releaseDate }
            SortOption.ByPopularityDesc -> compareByDescending { movie(it).popularity }
            SortOption.ByPopularityAsc -> compareBy { movie(it).popularity }
            SortOption.ByVoteAverageDesc -> compareByDescending { movie(it).voteAverage }
            SortOption.ByVoteAverageAsc -> compareBy { movie(it).voteAverage }
            SortOption.ByRatingDesc -> compareBy(nullsLast(reverseOrder()), rating)
            SortOption.ByRatingAsc -> compareBy(nullsLast(), rating)
            SortOption.ByWatchDateDesc -> compareBy(nullsLast(reverseOrder()), watchDate)
            SortOption.ByWatchDateAsc -> compareBy(nullsLast(), watchDate)
            SortOption.ByPositionAsc -> compareBy(position)
            else -> return filtered
        }
        return filtered.sortedWith(comparator)
    }
}
