/*
 * Covers user lists under Robolectric: creating lists, adding movies found by search, sorting,
 * removing a movie with a swipe, renaming and deleting. Each test starts on the Lists table,
 * reached through the menu and Profile, and requires it to be empty. Helpers tap nodes that match
 * both text and a click action, fill dialog fields through the SetText semantics action, and
 * compare top edges to check order.
 */
package com.fenroza.logline.list

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ListsTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the top edge, in root coordinates, of the single node whose text is exactly the
     * given text; a smaller value is higher on screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matching a click action as well as the text picks the button or row and skips plain labels
     * with the same words.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    /** Sets the open dialog's text field without focusing it: a focused field's blinking cursor keeps Compose busy. */
    private fun type(text: String) =
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    private fun openListsTable() {
        rule.waitForText(string(R.string.menu_icon_description))
        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        click(string(R.string.profile_text))
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasText(string(R.string.lists_text)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        click(string(R.string.lists_text))
        // Waiting for the empty-table text means each test needs a table with no lists yet.
        rule.waitForText(string(R.string.list_table_empty))
    }

    private fun addList(name: String) {
        rule.onNodeWithContentDescription(string(R.string.list_table_add_list_description_text)).performClick()
        type(name)
        click("Save")
        // A table row shows the list's name with its movie count, such as Noir (0) for a new list.
        rule.waitForText("$name (0)")
    }

    private fun addMovie(query: String, title: String) {
        rule.onNodeWithContentDescription(string(R.string.list_add_movie_description_text)).performClick()
        type(query)
        // Search results arrive after typing, so the matching clickable result is awaited before
        // it is chosen and confirmed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(title) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click(title)
        click(string(R.string.list_add_movie_dialog_confirm))
        rule.waitForText(title)
    }

    @Test
    fun createdListsShowWithTheirCountsAndSortByName() {
        openListsTable()
        addList("Noir")
        addList("Later")
        // Recently updated first
        assertTrue(top("Later (0)") < top("Noir (0)"))

        rule.onNodeWithContentDescription(string(R.string.sort_icon_description)).performClick()
        click(string(R.string.sort_by_list_name_desc))
        // Sorting by name, descending, puts Noir above Later.
        rule.waitUntil(5_000) { top("Noir (0)") < top("Later (0)") }
    }

    @Test
    fun aListAddsSortsRemovesRenamesAndDeletes() {
        openListsTable()
        addList("Noir")
        click("Noir (0)")
        rule.waitForText(string(R.string.list_empty_text))
        addMovie("Memen", "Memento")
        addMovie("Incep", "Inception")
        // With no sort chosen, Memento, added first, sits above Inception.
        assertTrue(top("Memento") < top("Inception"))

        rule.onNodeWithContentDescription(string(R.string.filter_icon_description)).performClick()
        rule.onNodeWithContentDescription(string(R.string.expand_menu_description)).performClick()
        rule.onNodeWithText(string(R.string.sort_by_title_asc)).performClick()
        rule.onNodeWithText(string(R.string.apply_filters_label)).performClick()
        // Sorting by title, ascending, moves Inception above Memento.
        rule.waitUntil(5_000) { top("Inception") < top("Memento") }

        // At rest the rows hide the swipe's delete background
        rule.onAllNodesWithContentDescription(string(R.string.delete_icon_description)).assertCountEquals(0)
        rule.onNodeWithText("Memento").performTouchInput { swipeLeft() }
        // The left swipe asks for confirmation before the movie leaves the list.
        click(string(R.string.list_delete_movie_dialog_confirm))
        rule.waitUntil(5_000) { !shown("Memento") }
        assertTrue(shown("Inception"))

        rule.onNodeWithContentDescription(string(R.string.more_vert_icon_description)).performClick()
        click(string(R.string.edit_list_text))
        type("Film noir")
        click(string(R.string.save_button_text))
        rule.waitForText("Film noir")
        rule.onNodeWithContentDescription("Back Navigation").performClick()
        // Back on the table, the renamed list shows a count of 1, since only Inception is left.
        rule.waitForText("Film noir (1)")

        click("Film noir (1)")
        rule.waitForText("Inception")
        rule.onNodeWithContentDescription(string(R.string.more_vert_icon_description)).performClick()
        click(string(R.string.delete_list_text))
        // The first tap picks the menu entry; the second confirms in a dialog whose button has the
        // same label. The table is then empty again.
        click(string(R.string.delete_list_text))
        rule.waitForText(string(R.string.list_table_empty))
    }
}
