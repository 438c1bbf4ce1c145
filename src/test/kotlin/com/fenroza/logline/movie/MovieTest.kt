/*
 * Runs the whole MainActivity under Robolectric on a fixed 411x891dp screen. TmdbStandInRule has
 * order 0, so its setup runs before the compose rule launches the activity. openMovie, also used
 * by other tests, scrolls the home screen's first row to a title, opens it, and waits for the
 * details to load. The test stores a watch-provider country, opens a movie, waits for each
 * expected text, checks that a provider is absent, and follows a cast member to their page.
 */
package com.fenroza.logline.movie

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.preferences_datastore.StoreSettings
import com.fenroza.logline.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Opens the movie from the home screen's first row and waits for its year and runtime. */
fun AndroidComposeTestRule<*, *>.openMovie(title: String) {
    // A row is a scrollable node inside another scrollable node, which separates the home screen's
    // horizontal rows from its outer list.
    val row = hasScrollToIndexAction() and hasAnyAncestor(hasScrollToIndexAction())
    waitUntil(10_000) { onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
    // Scrolls only the first row and then clicks the first clickable node with the title.
    onAllNodes(row).onFirst().performScrollToNode(hasText(title))
    onAllNodes(hasText(title) and hasClickAction()).onFirst().performClick()
    // Loaded means some node contains " min" and no "null", which excludes a runtime line drawn
    // before its data arrived.
    waitUntil(10_000) {
        onAllNodes(hasText(" min", substring = true) and !hasText("null", substring = true))
            .fetchSemanticsNodes().isNotEmpty()
    }
}

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MovieTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheMovieWithProvidersOfTheCountryAndOpensACastMember() {
        // Stored before the movie is opened, so the provider list is built for that country.
        runBlocking { StoreSettings(context).setWatchProvidersCountry("DE") }
        rule.openMovie("The Dark Knight")
        listOf(
            "2008 | 152 min", "A masked vigilante faces an anarchic criminal who wants to watch his city burn.",
            "Christian Bale", "Heath Ledger", "Christopher Nolan", "Batman Begins", "The Dark Knight Rises",
            "Netflix", "Apple TV", "Amazon Video"
        ).forEach { rule.waitForText(it) }
        // Google Play Movies rents it in the US only
        rule.onAllNodes(hasText("Google Play Movies")).assertCountEquals(0)

        // Scrolls the cast entry into view before clicking it.
        rule.onNodeWithText("Heath Ledger").performScrollTo().performClick()
        rule.waitForText("An Australian actor remembered for a few fearless performances.")
    }
}
