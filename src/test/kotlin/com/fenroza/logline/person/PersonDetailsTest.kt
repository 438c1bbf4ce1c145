/*
 * Follows a director from a movie's credits to the person screen. It checks the biography, the
 * known-for department, the order of the credit groups and of the cards within a row, a re-sort by
 * release date, and the error and retry path. Positions come from semantics bounds: top compares
 * group headers, and leftInFirstRow compares cards in the highest row showing a title. Stopping
 * TmdbStandInRule makes the next load fail, and starting it again lets Try again succeed.
 */
package com.fenroza.logline.person

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.movie.openMovie
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class PersonDetailsTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Uses the single node with this exact text. It fails if the text is missing or appears more
     * than once.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** The left edge of the movie's card in the first (topmost) row that shows it. */
    private fun leftInFirstRow(title: String) =
        rule.onAllNodesWithText(title).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.boundsInRoot.left

    private fun openNolan() {
        // The name appears on the movie screen, so the first clickable match is scrolled into view
        // and clicked.
        rule.onAllNodes(hasText("Christopher Nolan") and hasClickAction()).onFirst().performScrollTo().performClick()
    }

    @Test
    fun aDirectorShowsDetailsAndCreditsByRoleSortsThemAndAFailedLoadShowsTheError() {
        rule.openMovie("The Dark Knight")
        openNolan()
        rule.waitForText("A British-American filmmaker known for puzzle-box plots and large practical effects.")
        rule.waitForText("Interstellar")
        rule.onNodeWithText("Christopher Nolan").assertExists()
        // The known-for line is the resource text followed by " Directing".
        rule.onNodeWithText(string(R.string.known_for_title) + " Directing").assertExists()
        // The known-for department leads, each group by popularity
        assertTrue(top("Directing") < top("Writing"))
        // Interstellar left of The Dark Knight shows the directing row ordered by popularity.
        assertTrue(leftInFirstRow("Interstellar") < leftInFirstRow("The Dark Knight"))

        rule.onNodeWithContentDescription(string(R.string.sort_icon_description)).performClick()
        rule.onNode(hasText(string(R.string.sort_by_release_date_desc)) and hasClickAction()).performClick()
        // Polls because the sorted row arrives later. runCatching turns a missing title during
        // recomposition into false.
        rule.waitUntil(5_000) { runCatching { leftInFirstRow("Oppenheimer") < leftInFirstRow("Interstellar") }.getOrDefault(false) }

        rule.onNodeWithContentDescription("Back Navigation").performClick()
        rule.waitForText("Heath Ledger")
        // With the rule stopped, opening the director again has to show the load error until the
        // rule is started and the retry is clicked.
        tmdb.stop()
        openNolan()
        rule.waitForText(string(R.string.load_error_title))
        tmdb.start()
        rule.onNodeWithText(string(R.string.try_again_text)).performClick()
        rule.waitForText("Directing")
    }
}
