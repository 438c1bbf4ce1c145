package com.fenroza.logline.features.profile.presentation.screen_profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.profile.domain.model.UserProfile
import com.fenroza.logline.features.profile.domain.model.UserProfileData
import com.fenroza.logline.room_database.UserProfileDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds the user's profile and its favourite movies, and stores each change of them.
 */
class ProfileViewModel(private val userProfileDao: UserProfileDao) : ViewModel() {
    private val _userProfileData = MutableLiveData<UserProfileData>()
    val userProfileData: LiveData<UserProfileData> = _userProfileData
    private var loadJob: Job? = null
    private val writeLock = Mutex()

    /** Follows the stored profile; on first use it stores the empty one. */
    fun getUserProfileData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            userProfileDao.getUserProfile().collect { profile ->
                if (profile == null) {
                    userProfileDao.upsertUserProfile(UserProfile())
                } else {
                    _userProfileData.value = UserProfileData(
                        profile,
                        profile.favouriteMovieIds.map { id -> id?.let { userProfileDao.getMovieById(it) } }
                    )
                }
            }
        }
    }

    fun updateProfileName(name: String) = updateProfile { it.copy(username = name) }

    fun updateBioText(bioText: String) = updateProfile { it.copy(bioText = bioText) }

    fun setProfileImagePath(path: String) = updateProfile { it.copy(profileImagePath = path) }

    fun setBannerImagePath(path: String) = updateProfile { it.copy(bannerImagePath = path) }

    /** Puts the movie, stored too, into the favourite slot at index; null empties the slot. */
    fun setFavMovieAtIndex(index: Int, movie: Movie?) = updateProfile { profile ->
        movie?.let { userProfileDao.insertMovie(it) }
        profile.copy(favouriteMovieIds = profile.favouriteMovieIds.toMutableList().also { it[index] = movie?.id })
    }

    /**
     * Stores the changed profile. Changes are made one at a time, and each is finished even when
     * its screen is left meanwhile, as the image pickers do by reopening the edit screen.
     */
    private fun updateProfile(change: suspend (UserProfile) -> UserProfile) {
        viewModelScope.launch {
            withContext(NonCancellable) {
                writeLock.withLock {
                    val profile = userProfileDao.getUserProfile().first() ?: UserProfile()
                    userProfileDao.upsertUserProfile(change(profile))
                }
            }
        }
    }
}
