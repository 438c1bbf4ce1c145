/*
 * Saves a sort option as its enum name and restores it with valueOf by that name.
 */
package com.fenroza.logline.features.core.presentation.utils.sort_filter

import androidx.compose.runtime.saveable.Saver
import com.fenroza.logline.features.core.domain.model.SortOption

object SortOptionSaver {

    val saver = Saver<SortOption, String>(
        save = { it.name },
        restore = { SortOption.valueOf(it) }
    )
}
