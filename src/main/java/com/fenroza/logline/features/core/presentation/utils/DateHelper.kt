package com.fenroza.logline.features.core.presentation.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date picker works in UTC milliseconds of a day's start, so the conversions use UTC and keep
 * the calendar date whatever the device's time zone.
 */
object DateHelper {

    fun convertDateTimeToLong(dateTime: LocalDateTime): Long =
        dateTime.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    fun convertLongToLocalDateTime(millis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)

    fun formatDateToDisplay(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
