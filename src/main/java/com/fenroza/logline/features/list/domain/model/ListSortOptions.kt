/*
 * Fixed set of sort choices for the movies inside one list, by manual position, title, release
 * date, time added, popularity or vote average.
 */
package com.fenroza.logline.features.list.domain.model

import com.fenroza.logline.features.core.domain.model.SortOption

object ListSortOptions {

    val options: List<SortOption> = listOf(
        SortOption.ByPositionAsc,
        SortOption.ByTitleAsc,
        SortOption.ByTitleDesc,
        SortOption.ByReleaseDateDesc,
        SortOption.ByReleaseDateAsc,
        SortOption.ByAddedDesc,
        SortOption.ByAddedAsc,
        SortOption.ByPopularityDesc,
        SortOption.ByPopularityAsc,
        SortOption.ByVoteAverageDesc,
        SortOption.ByVoteAverageAsc
    )
}
