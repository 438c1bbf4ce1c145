/*
 * Builds ProfileViewModel around the given UserProfileDao for ViewModelProvider; asking it for any
 * other class throws IllegalArgumentException.
 */
package com.fenroza.logline.features.profile.presentation.screen_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenroza.logline.room_database.UserProfileDao

class ProfileViewModelFactory(private val userProfileDao: UserProfileDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(userProfileDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
