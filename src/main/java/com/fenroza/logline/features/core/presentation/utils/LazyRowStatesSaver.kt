package com.fenroza.logline.features.core.presentation.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Saves the scroll position of each row by its key, as key, first visible item and offset.
 */
object LazyRowStatesSaver {

    val saver = listSaver<SnapshotStateMap<String, LazyListState>, Any>(
        save = { map ->
            map.flatMap { (key, state) ->
                listOf(key, state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
        },
        restore = { saved ->
            SnapshotStateMap<String, LazyListState>().apply {
                saved.chunked(3).forEach { (key, index, offset) ->
                    put(key as String, LazyListState(index as Int, offset as Int))
                }
            }
        }
    )
}
