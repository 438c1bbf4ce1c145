package com.fenroza.logline.features.profile.domain.model

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.RateReview
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenroza.logline.features.navigation.domain.model.Screen

/**
 * A link of the profile screen: its title, icon and the route it opens.
 */
data class ProfileNavigationElement(
    val title: String = "",
    val navIcon: ImageVector = Icons.Default.DateRange,
    val route: String = ""
) {
    /** The profile's links: the diary, the reviews and the lists. */
    fun getProfileNavigationElements(context: Context): List<ProfileNavigationElement> = listOf(
        Screen.DiaryScreen to Icons.Default.DateRange,
        Screen.ReviewsScreen to Icons.Default.RateReview,
        Screen.ListsTableScreen to Icons.AutoMirrored.Filled.List
    ).map { (screen, icon) -> ProfileNavigationElement(screen.title.asString(context), icon, screen.route) }
}
