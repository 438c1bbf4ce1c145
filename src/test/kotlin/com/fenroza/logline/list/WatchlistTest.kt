/*
 * Puts two movies on the watchlist from their movie screens, then checks the watchlist's order,
 * title sort, removal and genre filter. It also checks that the screen's texts are light and the
 * theme is dark. toggleWatchlist finds the unlabelled watchlist button by its position. It then
 * waits on the watchlist count, read through a fresh LoglineDatabase handle, rather than on the
 * screen.
 */
package com.fenroza.logline.list

import android.os.Looper
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.movie.openMovie
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class WatchlistTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the left edge of the node whose text is exactly the title; the order checks treat a
     * smaller value as an earlier place in the watchlist.
     */
    private fun left(title: String) = rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.left

    private fun watchlistSize() = runBlocking {
        val db = LoglineDatabase.create(ApplicationProvider.getApplicationContext())
        db.movieUserDataDao.getWatchlist().size.also { db.close() }
    }

    /** Taps the movie screen's watchlist button, the unlabelled one left of add-to-list, and waits for the change. */
    private fun toggleWatchlist(expectedSize: Int) {
        val addToList = rule.onNode(hasContentDescription(string(R.string.add_to_list_text)) and hasClickAction())
            .fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The candidates are clickable nodes that end at or before add-to-list's left edge and
        // whose vertical centres lie within 1 px of its centre. Of these, the one with the largest
        // right edge is the nearest, and it is taken as the watchlist button.
        val watchlist = buttons.indices.filter {
            val b = buttons[it].boundsInRoot
            b.right <= addToList.left && abs(b.center.y - addToList.center.y) < 1f
        }.maxBy { buttons[it].boundsInRoot.right }
        // The index is reused on a fresh query with the same matcher, which relies on both queries
        // listing the nodes in the same order.
        rule.onAllNodes(hasClickAction())[watchlist].performClick()
        // The main looper is idled on each check so the database write can finish. The expected
        // count confirms the toggle: 1 after the first movie, 2 after the second.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); watchlistSize() == expectedSize }
        rule.onNodeWithContentDescription("Back Navigation").performClick()
    }

    private fun sortAndFilter(sortLabel: Int?, genreChip: String?) {
        rule.onNodeWithContentDescription(string(R.string.filter_icon_description)).performClick()
        if (sortLabel != null) {
            rule.onNodeWithContentDescription(string(R.string.expand_menu_description)).performClick()
            rule.onNodeWithText(string(sortLabel)).performClick()
        }
        if (genreChip != null) rule.onNode(hasText(genreChip) and hasClickAction()).performClick()
        rule.onNodeWithText(string(R.string.apply_filters_label)).performClick()
    }

    @Test
    fun moviesPutOnTheWatchlistShowNewestFirstSortFilterAndLeaveIt() {
        rule.openMovie("Interstellar")
        toggleWatchlist(1)
        rule.openMovie("Superman")
        toggleWatchlist(2)

        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        rule.onNode(hasText(string(R.string.watchlist_text)) and hasClickAction()).performClick()
        rule.waitForText("Interstellar")
        // Newest first puts Superman, added second, to the left of Interstellar.
        assertTrue(left("Superman") < left("Interstellar"))
        sortAndFilter(R.string.sort_by_title_asc, null)
        rule.waitUntil(5_000) { left("Interstellar") < left("Superman") }

        rule.onNode(hasText("Superman") and hasClickAction()).performClick()
        rule.waitForText(string(R.string.add_to_list_text))
        toggleWatchlist(1)
        // Taking Superman off drops the count to 1 and removes its card from the watchlist.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Superman").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Interstellar").assertExists()

        sortAndFilter(null, string(R.string.genre_35))
        rule.waitForText(string(R.string.watchlist_no_filter_match_text))
        // The white empty text and the theme's own texts, as the screen title, read on the dark theme
        val texts = rule.onAllNodes(hasText(string(R.string.watchlist_no_filter_match_text)) or hasText(string(R.string.watchlist_text)))
        texts.fetchSemanticsNodes().indices.forEach { i ->
            val layout = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the node's text layout. The colour of that
            // layout's style must have a luminance above 0.5, lighter than mid grey.
            texts[i].performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            assertTrue(layout.single().layoutInput.style.color.luminance() > 0.5f)
        }
        val theme = rule.activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.isLightTheme))
        // The default value is true, so the check passes only if the theme states isLightTheme as
        // false.
        assertFalse(theme.getBoolean(0, true))
    }
}
