package com.fenroza.logline.features.core.presentation.utils

import android.content.Context

object StringResourceHelper {

    /**
     * Looks up a string resource by its name, e.g. "genre_28". A name without a resource gives the
     * name itself.
     */
    fun getStringResourceFromName(context: Context, name: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else name
    }
}
