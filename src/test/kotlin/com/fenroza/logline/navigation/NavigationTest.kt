/*
 * Walks MainActivity's navigation drawer from Home through Search, Watchlist, Profile and
 * Settings, then back to Home. Each step opens the drawer by its menu icon, clicks the clickable
 * node carrying the screen's title, and waits until that title is displayed. The Back Navigation
 * button from Settings must return to Profile.
 */
package com.fenroza.logline.navigation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.string
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class NavigationTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Waits until the screen's title is shown outside the closed drawer. */
    private fun waitForTitle(screen: Screen) {
        // Screen.title is resolved against the activity, so the text matches the current locale's
        // resources.
        val title = screen.title.asString(rule.activity)
        rule.waitUntil(10_000) {
            // The title also exists in the drawer's nodes, so only a copy that is actually
            // displayed ends the wait.
            val nodes = rule.onAllNodesWithText(title)
            (0 until nodes.fetchSemanticsNodes().size).any { nodes[it].isDisplayed() }
        }
    }

    private fun openFromDrawer(screen: Screen) {
        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        // The click-action requirement picks the drawer entry rather than a non-clickable title
        // elsewhere.
        rule.onNode(hasText(screen.title.asString(rule.activity)) and hasClickAction()).performClick()
        waitForTitle(screen)
    }

    @Test
    fun startsOnHomeAndTheDrawerReachesEachScreen() {
        waitForTitle(Screen.HomeScreen)
        openFromDrawer(Screen.SearchScreen)
        openFromDrawer(Screen.WatchlistScreen)
        openFromDrawer(Screen.ProfileScreen)
        openFromDrawer(Screen.SettingsScreen)
        // Back from Settings must land on Profile, the screen it was opened from.
        rule.onNodeWithContentDescription("Back Navigation").performClick()
        waitForTitle(Screen.ProfileScreen)
        openFromDrawer(Screen.HomeScreen)
    }
}
