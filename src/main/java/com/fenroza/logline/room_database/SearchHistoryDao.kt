package com.fenroza.logline.room_database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenroza.logline.features.search.domain.model.SearchHistoryItem

@Dao
interface SearchHistoryDao {

    /** A query searched again replaces its entry, so it is held once, with the newer time. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchHistoryItem(item: SearchHistoryItem)

    @Query("SELECT * FROM search_history ORDER BY timeSearched DESC")
    suspend fun getSearchHistory(): List<SearchHistoryItem>

    @Delete
    suspend fun deleteSearchHistoryItem(item: SearchHistoryItem)

    @Query("DELETE FROM search_history")
    suspend fun clearSearchHistory()
}
