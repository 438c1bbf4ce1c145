package com.fenroza.logline.room_database

import androidx.room.Dao

@Dao
interface UserProfileDao {
}
