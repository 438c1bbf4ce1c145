/*
 * Serializes any value to JSON text with one shared Gson instance.
 */
package com.fenroza.logline.features.core.presentation.utils

import com.google.gson.Gson

object JSONHelper {

    val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)
}
