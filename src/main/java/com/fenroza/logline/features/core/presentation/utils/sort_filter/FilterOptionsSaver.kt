/*
 * Lets Compose save and restore the chosen filter options as four lists in a fixed order.
 */
package com.fenroza.logline.features.core.presentation.utils.sort_filter

import androidx.compose.runtime.saveable.listSaver
import com.fenroza.logline.features.core.domain.model.FilterOptions

object FilterOptionsSaver {

    /**
     * Restore reads the lists back by position, so the order genres, decades, years, languages
     * must match the one save writes.
     */
    @Suppress("UNCHECKED_CAST")
    val saver = listSaver<FilterOptions, ArrayList<*>>(
        save = { arrayListOf(ArrayList(it.genres), ArrayList(it.decades), ArrayList(it.years), ArrayList(it.languages)) },
        restore = {
            FilterOptions(
                genres = it[0] as List<Int>,
                decades = it[1] as List<String>,
                years = it[2] as List<String>,
                languages = it[3] as List<String>
            )
        }
    )
}
