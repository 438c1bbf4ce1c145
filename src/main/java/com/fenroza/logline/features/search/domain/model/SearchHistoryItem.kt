package com.fenroza.logline.features.search.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A query of the search history; each query is held once, with the time it was last searched.
 */
@Entity(tableName = "search_history")
data class SearchHistoryItem(
    @PrimaryKey val query: String,
    val timeSearched: Long = System.currentTimeMillis()
)
