package com.fenroza.logline.features.core.presentation.utils

import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

object MovieHelper {

    private const val IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w500"

    /** The full image URL of a TMDB image path such as "/abc.jpg", or null without a path. */
    fun processPosterUrl(path: String?): String? =
        if (path.isNullOrBlank()) null else IMAGE_BASE_URL + path

    /** The year of a "yyyy-MM-dd" date, or an empty text without a date. */
    fun extractYear(date: String?): String = date?.take(4) ?: ""

    /** Day, month name and year of a date, e.g. ["16", "December", "2026"]. */
    fun formatDate(date: LocalDateTime): List<String> = listOf(
        date.dayOfMonth.toString(),
        date.month.getDisplayName(TextStyle.FULL, Locale.getDefault()),
        date.year.toString()
    )
}
