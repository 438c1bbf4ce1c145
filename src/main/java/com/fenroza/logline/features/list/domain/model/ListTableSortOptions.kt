/*
 * Fixed set of sort choices for the collection of lists itself: by last update, by list name
 * either way, or by time added.
 */
package com.fenroza.logline.features.list.domain.model

import com.fenroza.logline.features.core.domain.model.SortOption

object ListTableSortOptions {

    val options: List<SortOption> = listOf(
        SortOption.ByTimeUpdated,
        SortOption.ByListNameAsc,
        SortOption.ByListNameDesc,
        SortOption.ByAddedDesc,
        SortOption.ByAddedAsc
    )
}
