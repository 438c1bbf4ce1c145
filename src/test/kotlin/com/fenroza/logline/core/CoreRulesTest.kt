/*
 * Checks the filtering, sorting and date-conversion rules on plain data, with no Android UI. Four
 * fixed entries each pair a Movie with an added time, an optional rating and an optional watch
 * date. run passes them through FilterHelper.applyFilterAndSort with lambdas that pick out each
 * value, and maps the result to ids so each assertion reads as an ordering. The date test changes
 * the JVM default time zone and restores it afterwards.
 */
package com.fenroza.logline.core

import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.DateHelper
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.TimeZone

class CoreRulesTest {

    private data class Entry(val movie: Movie, val added: Long, val rating: Int?, val watched: LocalDateTime?)

    private val alien = Entry(Movie(1, "alien", releaseDate = "1979-05-25", genreIds = listOf(27, 878), originalLanguage = "en", popularity = 5.0), 30, 8, LocalDateTime.of(2024, 1, 2, 20, 0))
    private val amelie = Entry(Movie(2, "Amélie", releaseDate = "2001-04-25", genreIds = listOf(35, 10749), originalLanguage = "fr", popularity = 9.0), 10, null, LocalDateTime.of(2024, 3, 1, 20, 0))
    private val heat = Entry(Movie(3, "Heat", releaseDate = "1995-12-15", genreIds = listOf(28, 80), originalLanguage = "en", popularity = 7.0), 20, 10, null)
    /**
     * Blank has no release date, so it never matches a decade or year filter, and it shows where a
     * missing key goes in each sort.
     */
    private val unknown = Entry(Movie(4, "Blank", releaseDate = null, originalLanguage = "de"), 40, 3, LocalDateTime.of(2023, 6, 6, 9, 0))
    private val entries = listOf(alien, amelie, heat, unknown)

    private fun run(filter: FilterOptions = FilterOptions(), sort: SortOption = SortOption.ByAddedAsc) =
        FilterHelper.applyFilterAndSort(entries, filter, sort, movie = { it.movie }, added = { it.added },
            rating = { it.rating }, watchDate = { it.watched }).map { it.movie.id }

    @Test
    fun filterMatchesAnyValueOfAPropertyAndEveryChosenProperty() {
        // With no options the entries keep added order: 10, 20, 30, 40 gives ids 2, 3, 1, 4.
        assertEquals(listOf(2, 3, 1, 4), run())
        assertFalse(FilterHelper.isAnyFilterApplied(FilterOptions()))
        assertTrue(FilterHelper.isAnyFilterApplied(FilterOptions(years = listOf("1995"))))
        // Values within one property are alternatives: 878 matches alien and 35 matches Amélie,
        // and they come back in added order, 10 then 30.
        assertEquals(listOf(2, 1), run(FilterOptions(genres = listOf(878, 35))))
        assertEquals(listOf(3, 1), run(FilterOptions(decades = listOf("1990s", "1970s"))))
        assertEquals(listOf(3), run(FilterOptions(years = listOf("1995", "1996"))))
        // Every chosen property must hold: Heat has genre 28 and English but is from the 1990s, so
        // only alien remains.
        assertEquals(listOf(1), run(FilterOptions(genres = listOf(27, 28), decades = listOf("1970s"), languages = listOf("en"))))
        assertEquals(emptyList<Int>(), run(FilterOptions(languages = listOf("fr"), decades = listOf("1990s"))))
    }

    @Test
    fun sortOrdersByTheOptionsKeyWithMissingValuesLast() {
        assertEquals(listOf(4, 1, 3, 2), run(sort = SortOption.ByAddedDesc))
        // Titles compare without regard to case, so lowercase alien comes before Amélie, Blank and
        // Heat; a case-sensitive order would put it last.
        assertEquals(listOf(1, 2, 4, 3), run(sort = SortOption.ByTitleAsc))
        assertEquals(listOf(3, 4, 2, 1), run(sort = SortOption.ByTitleDesc))
        // A missing key goes last in both directions: the undated Blank ends both release-date
        // orders, unrated Amélie ends the rating order and unwatched Heat ends both watch-date
        // orders.
        assertEquals(listOf(2, 3, 1, 4), run(sort = SortOption.ByReleaseDateDesc))
        assertEquals(listOf(1, 3, 2, 4), run(sort = SortOption.ByReleaseDateAsc))
        assertEquals(listOf(2, 3, 1, 4), run(sort = SortOption.ByPopularityDesc))
        assertEquals(listOf(3, 1, 4, 2), run(sort = SortOption.ByRatingDesc))
        assertEquals(listOf(2, 1, 4, 3), run(sort = SortOption.ByWatchDateDesc))
        assertEquals(listOf(4, 1, 2, 3), run(sort = SortOption.ByWatchDateAsc))
    }

    @Test
    fun datePickerConversionsKeepTheCalendarDateInEveryTimeZone() {
        val saved = TimeZone.getDefault()
        try {
            // Los Angeles is behind UTC and Tokyo ahead, so 23:30 on the 10th is already the 11th
            // in UTC in the first, and local midnight of the 10th is still the 9th in UTC in the
            // second; both must give UTC midnight of the 10th.
            for (zone in listOf("America/Los_Angeles", "Asia/Tokyo")) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone))
                val millis = DateHelper.convertDateTimeToLong(LocalDateTime.of(2024, 3, 10, 23, 30))
                assertEquals(LocalDate.of(2024, 3, 10).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(), millis)
                assertEquals(LocalDate.of(2024, 3, 10), DateHelper.convertLongToLocalDateTime(millis).toLocalDate())
            }
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
