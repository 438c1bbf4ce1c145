/*
 * Declares the app's Room database with seven entity tables at schema version 1. Converters handle
 * the LocalDateTime and id-list columns, and Room implements one DAO accessor for each area of
 * data. create builds a new instance on each call.
 */
package com.fenroza.logline.room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.MovieUserData
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.profile.domain.model.UserProfile
import com.fenroza.logline.features.search.domain.model.SearchHistoryItem

/**
 * The app's one database of the user's data.
 */
@Database(
    entities = [
        Movie::class, MovieUserData::class, LoggedMovie::class, MovieList::class,
        MovieInList::class, SearchHistoryItem::class, UserProfile::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class LoglineDatabase : RoomDatabase() {
    abstract val movieDao: MovieDao
    abstract val movieUserDataDao: MovieUserDataDao
    abstract val loggedMovieDao: LoggedMovieDao
    abstract val movieListDao: MovieListDao
    abstract val movieInListDao: MovieInListDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val userProfileDao: UserProfileDao

    companion object {
        /** The file name under the app's database path; export and import copy this file. */
        const val DATABASE_NAME = "logline_database"

        /**
         * Building on the application context keeps the database from holding an activity. The
         * file is DATABASE_NAME in the app's database directory, the same path that export and
         * import copy.
         */
        fun create(context: Context): LoglineDatabase =
            Room.databaseBuilder(context.applicationContext, LoglineDatabase::class.java, DATABASE_NAME)
                .build()
    }
}
