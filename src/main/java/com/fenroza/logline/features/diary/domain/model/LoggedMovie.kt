package com.fenroza.logline.features.diary.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * One entry of the diary: a movie watched on a date.
 *
 * @property date is the date and time the movie was watched
 * @property rating is the rating given with this log, 0 for none
 * @property review is the review written with this log, empty for none
 * @property timeAdded is the time the log was made
 */
@Entity(tableName = "logged_movies")
data class LoggedMovie(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val movieId: Int,
    val date: LocalDateTime,
    val rating: Int = 0,
    val review: String = "",
    val timeAdded: Long = System.currentTimeMillis()
)
