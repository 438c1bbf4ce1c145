package com.fenroza.logline.features.search.presentation.components.utils

import androidx.compose.runtime.saveable.Saver
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.google.gson.Gson

object DiscoverOptionsSaver {
    /** Keeps the options as JSON, which a saved instance state can hold. */
    val saver: Saver<DiscoverOptions, String> = Saver(
        save = { Gson().toJson(it) },
        restore = { Gson().fromJson(it, DiscoverOptions::class.java) }
    )
}
