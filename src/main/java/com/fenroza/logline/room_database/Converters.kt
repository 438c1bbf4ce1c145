package com.fenroza.logline.room_database

import androidx.room.TypeConverter
import java.time.LocalDateTime

/**
 * Type converters for the columns Room cannot store as they are.
 */
class Converters {
    @TypeConverter
    fun fromLocalDateTime(value: LocalDateTime?): String? = value?.toString()

    @TypeConverter
    fun toLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }

    /** A list of ids as "1,2,3"; an empty slot is written as "". */
    @TypeConverter
    fun fromIdList(value: List<Int?>): String = value.joinToString(",") { it?.toString() ?: "" }

    @TypeConverter
    fun toIdList(value: String): List<Int?> =
        if (value.isEmpty()) emptyList() else value.split(",").map { it.toIntOrNull() }
}
