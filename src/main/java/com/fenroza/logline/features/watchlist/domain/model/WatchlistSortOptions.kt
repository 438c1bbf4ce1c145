/*
 * Holds the fixed, ordered list of sort choices for the watchlist, with every sorted field offered
 * in both descending and ascending order.
 */
package com.fenroza.logline.features.watchlist.domain.model

import com.fenroza.logline.features.core.domain.model.SortOption

object WatchlistSortOptions {

    /**
     * Each field's two directions sit next to each other, descending first, except title, which
     * lists ascending first.
     */
    val options: List<SortOption> = listOf(
        SortOption.ByAddedDesc,
        SortOption.ByAddedAsc,
        SortOption.ByTitleAsc,
        SortOption.ByTitleDesc,
        SortOption.ByReleaseDateDesc,
        SortOption.ByReleaseDateAsc,
        SortOption.ByPopularityDesc,
        SortOption.ByPopularityAsc,
        SortOption.ByVoteAverageDesc,
        SortOption.ByVoteAverageAsc
    )
}
