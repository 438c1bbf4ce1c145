package com.fenroza.logline.features.core.presentation.utils

import java.time.LocalDate

/**
 * The release decades and years that the filters offer, newest first.
 */
object MovieYears {

    private const val FIRST_YEAR = 1900

    /** A decade such as "1990s" with its first and last day as "yyyy-MM-dd". */
    data class DiscoverDecade(val decade: String, val decadeStartDate: String, val decadeEndDate: String)

    val decades: List<String> get() = getDiscoverDecades().map { it.decade }

    fun getYears(): List<String> = (LocalDate.now().year downTo FIRST_YEAR).map { it.toString() }

    fun getDiscoverDecades(): List<DiscoverDecade> =
        (LocalDate.now().year / 10 * 10 downTo FIRST_YEAR step 10).map {
            DiscoverDecade("${it}s", "$it-01-01", "${it + 9}-12-31")
        }
}
