package com.fenroza.logline.features.search.presentation.components.utils

import android.content.Context
import com.fenroza.logline.R
import java.text.NumberFormat
import kotlin.math.roundToInt

object DiscoverHelper {

    /** The rating label with its range, e.g. "Rating (6 - 10)". */
    fun formatRatingText(start: Float, end: Float, context: Context): String =
        context.getString(R.string.rating_text) + " (" + start.roundToInt() + " - " + end.roundToInt() + ")"

    /** A count with the locale's grouping, e.g. "10,000"; none counts as 0. */
    fun formatNumber(number: Int?): String = NumberFormat.getIntegerInstance().format(number ?: 0)
}
