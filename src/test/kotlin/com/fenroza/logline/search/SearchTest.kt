/*
 * Tests search and Discover in MainActivity on a 411x891dp screen. A text search clears the field,
 * types the query and sends the IME action. assertListShows then walks the result list index by
 * index, checking that each title follows the one before and that nothing comes after the last.
 * Other tests cover the history's order, rerun, removal and clearing; Discover's filters, sorting,
 * provider choice, empty result and reset; and the vote count slider's default. The request's
 * query string is captured by a local HttpServer named in the tmdb.base.url system property.
 */
package com.fenroza.logline.search

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.profile.back
import com.fenroza.logline.preferences_datastore.StoreSettings
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use queries the current tree. Exactly one text field must exist each
     * time.
     */
    private val searchField get() = rule.onNode(hasSetTextAction())

    private fun openSearch() {
        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        rule.onNode(hasText(string(R.string.search_text)) and hasClickAction()).performClick()
        // The search screen counts as ready once a text field appears.
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Repeats the action until it stops throwing, for at most ten seconds. It is used for scrolls
     * that fail until the list holds the target item.
     */
    private fun retry(action: () -> Unit) = rule.waitUntil(10_000) { runCatching(action).isSuccess }

    private fun search(query: String) {
        searchField.performTextClearance()
        searchField.performTextInput(query)
        searchField.performImeAction()
    }

    /** The list holding exactly the titles, in their order, scrolling on as pages load. */
    private fun assertListShows(list: SemanticsNodeInteraction, titles: List<String>) {
        // For i = 3 it scrolls to index 2, so the second and third titles are both composed and
        // can be measured.
        titles.forEachIndexed { i, title ->
            // The one before on top, so both are shown
            retry { list.performScrollToIndex(maxOf(i - 1, 0)) }
            rule.waitForText(title)
            if (i > 0) {
                val before = rule.onNode(hasText(titles[i - 1])).getUnclippedBoundsInRoot()
                val now = rule.onNode(hasText(title)).getUnclippedBoundsInRoot()
                // Reading order means a lower top edge, or the same top edge further right. This
                // holds for a single column as well as a grid.
                assertTrue(title, now.top > before.top || (now.top == before.top && now.left > before.left))
            }
        }
        rule.waitForIdle()
        // Scrolling to index titles.size, one past the last expected title, must fail. This shows
        // no extra result was loaded after waitForIdle let pending pages arrive.
        assertTrue(runCatching { list.performScrollToIndex(titles.size) }.isFailure)
    }

    @Test
    fun aWordShowsExactlyTheMatchingTitlesPageByPage() {
        openSearch()
        // The lowercase query is expected to match titles with a capital "The" too, and "Back to
        // the Future" with "the" inside.
        search("the")
        rule.waitForText(THE_MATCHES.first())
        assertListShows(rule.onNode(hasScrollToIndexAction()), THE_MATCHES)

        search("zzzz")
        // A query with no match shows the no-result text instead of a list.
        rule.waitForText(string(R.string.no_search_result_text))
    }

    @Test
    fun theHistoryListsRerunsDeletesAndClearsPastQueries() {
        openSearch()
        search("dark")
        rule.waitForText("The Dark Knight Rises")
        search("godfather")
        rule.waitForText("The Godfather Part II")
        // A row shows its title and year beside the loaded poster, a 2:3 image larger than the 20x30 placeholder
        val poster = rule.onNode(hasContentDescription("The Godfather" + string(R.string.poster_description)), useUnmergedTree = true)
        rule.waitUntil(10_000) {
            // A height-to-width ratio within 0.05 of 1.5 is the 2:3 shape. A 20x30 placeholder
            // also has ratio 1.5, so it is the width above 21dp that rules it out.
            poster.getUnclippedBoundsInRoot().let { abs(it.height / it.width - 1.5f) < 0.05f && it.width > 21.dp }
        }
        rule.onNodeWithText("The Godfather").assertIsDisplayed()
        rule.onNodeWithText("1972").assertIsDisplayed()
        // An empty field shows the history instead of results, and the history holds the queries
        // as typed.
        searchField.performTextClearance()
        rule.waitForText("godfather")
        // Newest first
        assertTrue(rule.onNodeWithText("godfather").getUnclippedBoundsInRoot().top < rule.onNodeWithText("dark").getUnclippedBoundsInRoot().top)

        // Clicking a history entry runs that query again.
        rule.onNodeWithText("dark").performClick()
        rule.waitForText("The Dark Knight Rises")
        searchField.performTextClearance()
        // The rerun query moves to the top, still once
        rule.waitUntil(10_000) {
            runCatching {
                rule.onNodeWithText("dark").getUnclippedBoundsInRoot().top < rule.onNodeWithText("godfather").getUnclippedBoundsInRoot().top
            }.getOrDefault(false)
        }

        // The remove icon is chosen by its ancestor holding "godfather", so the "dark" entry
        // remains.
        rule.onNode(hasContentDescription("Remove History item") and hasAnyAncestor(hasText("godfather"))).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("godfather").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("dark").assertExists()

        rule.onNodeWithText("Clear All").performClick()
        // Clearing needs the confirmation dialog. The history title vanishing shows the whole list
        // is gone.
        rule.onNodeWithText(string(R.string.clear_label)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(string(R.string.search_history_title)).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("dark").assertCountEquals(0)
    }

    @Test
    fun discoverShowsTheMatchingMoviesInTheChosenOrder() {
        // The provider choices offered later depend on this stored country.
        runBlocking { StoreSettings(ApplicationProvider.getApplicationContext<Context>()).setWatchProvidersCountry("DE") }
        openSearch()
        rule.onNodeWithText(string(R.string.discover_text)).performClick()
        val discover = rule.onNodeWithText(string(R.string.discover_movies_label))
        val results = rule.onNode(hasScrollToIndexAction())
        // options is the outermost scrollable list. genres is the scrollable row with the
        // any-genre chip as a direct child.
        val options = rule.onNode(hasScrollToIndexAction() and !hasAnyAncestor(hasScrollToIndexAction()))
        val genres = rule.onNode(hasScrollToIndexAction() and hasAnyChild(hasText(string(R.string.any_genre_label))))

        // No option: every movie by popularity, the second page on scrolling
        discover.performClick()
        rule.waitForText("Superman")
        retry { results.performScrollToNode(hasText("The Dark Knight Rises")) }
        // Back returns from the results to the options with the chosen values kept, which the
        // later steps depend on.
        rule.back()

        // Opens the sort choice by its current label and picks vote average descending.
        rule.onNodeWithText(string(R.string.sort_by_popularity_desc)).performClick()
        rule.onNodeWithText(string(R.string.sort_by_vote_average_desc)).performClick()
        // Scrolls the chip row first so the Drama chip is composed before it is clicked.
        genres.performScrollToIndex(DRAMA_CHIP)
        rule.onNodeWithText("Drama").performClick()
        rule.onNodeWithText("1990s").performClick()
        // The first node with a SetProgress action is the minimum rating slider, and it is set to
        // 8.
        val minimumRating = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
        minimumRating.performSemanticsAction(SemanticsActions.SetProgress) { it(8f) }
        discover.performClick()
        assertListShows(results, DRAMA_1990S_FROM_8)
        rule.back()

        // The watch country's providers, one of them narrowing the results
        options.performScrollToIndex(8)
        rule.onAllNodesWithText(string(R.string.select_other_label)).onLast().performClick()
        rule.waitForText("Netflix")
        // A provider not offered in the stored country must not appear.
        rule.onAllNodesWithText("NOW").assertCountEquals(0)
        rule.onNodeWithText("Netflix").performClick()
        rule.onNodeWithText(string(R.string.close_button_text)).performClick()
        discover.performClick()
        assertListShows(results, DRAMA_1990S_FROM_8_ON_NETFLIX)
        rule.back()

        options.performScrollToIndex(0)
        // Raising the minimum to 9 while the earlier genre, decade and provider choices still hold
        // leaves nothing, so the empty text shows.
        minimumRating.performSemanticsAction(SemanticsActions.SetProgress) { it(9f) }
        discover.performClick()
        rule.waitForText(string(R.string.discovered_movies_empty_text))
        rule.back()

        // Reset must clear the genre, decade and provider choices.
        rule.onNodeWithText(string(R.string.reset_capital_label)).performClick()
        genres.performScrollToIndex(DRAMA_CHIP)
        rule.onNodeWithText("Drama").assertIsNotSelected()
        rule.onNodeWithText("1990s").assertIsNotSelected()
        rule.onAllNodesWithText("Netflix").assertCountEquals(0)
    }

    @Test
    fun discoverStartsAndResetsToAVoteCountOf100() {
        openSearch()
        rule.onNodeWithText(string(R.string.discover_text)).performClick()
        // Scrolls the options list to VOTE_COUNT_ITEM so the vote count slider is composed.
        rule.onNode(hasScrollToIndexAction() and !hasAnyAncestor(hasScrollToIndexAction())).performScrollToIndex(VOTE_COUNT_ITEM)
        val label = string(R.string.vote_count_text)
        // A range of 0 to 3 with 2 steps gives four stops: 0, 1, 2 and 3. thumbAt matches the
        // slider whose current value is stop, where stop 1 reads 100+ and stop 3 reads 10,000+.
        fun thumbAt(stop: Float) = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(stop, 0f..3f, 2))
        rule.onNodeWithText("$label (100+)").assertExists()
        rule.onNode(thumbAt(1f)).performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        rule.onNodeWithText("$label (10,000+)").assertExists()
        rule.onNode(thumbAt(3f)).assertExists()

        rule.onNodeWithText(string(R.string.reset_capital_label)).performClick()
        rule.onNodeWithText("$label (100+)").assertExists()
        rule.onNode(thumbAt(1f)).assertExists()

        // The query that Discover sends, caught by a server that answers nothing
        val query = CompletableFuture<String>()
        // Port 0 lets the system choose a free port. The handler completes the future with the
        // first request's raw query and answers 404 with no body.
        val catcher = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { query.complete(it.requestURI.rawQuery); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        // Points the tmdb.base.url property at the catcher, so the next Discover request goes
        // there.
        System.setProperty("tmdb.base.url", "http://127.0.0.1:${catcher.address.port}/3/")
        rule.onNodeWithText(string(R.string.discover_movies_label)).performClick()
        // Splitting at '&' matches the exact pair, so vote_count.gte=1000 would not pass.
        assertTrue("vote_count.gte=100" in query.get(10, TimeUnit.SECONDS).split('&'))
        catcher.stop(0)
    }

    /**
     * VOTE_COUNT_ITEM and DRAMA_CHIP are item indices in lazy lists. The title lists give the
     * exact results, in order, that assertListShows expects.
     */
    private companion object {
        /** The options' place of the vote count slider. */
        const val VOTE_COUNT_ITEM = 4

        /** After the any-genre chip and six genres of TMDB's order. */
        const val DRAMA_CHIP = 7

        /** The stand-in's titles holding "the", by popularity. */
        val THE_MATCHES = listOf(
            "The Shawshank Redemption", "The Dark Knight", "The Lord of the Rings: The Fellowship of the Ring",
            "The Godfather", "The Lord of the Rings: The Return of the King", "The Lord of the Rings: The Two Towers",
            "The Matrix", "The Dark Knight Rises", "The Lion King", "The Green Mile", "Back to the Future",
            "The Intouchables", "The Godfather Part II", "The Empire Strikes Back", "The Silence of the Lambs",
            "The Shining", "The Prestige", "The Good, the Bad and the Ugly", "The Departed", "The Godfather Part III",
            "The Grand Budapest Hotel", "The Pianist", "The Usual Suspects"
        )

        /** Dramas of the 1990s rated 8 or more, by rating, ties by popularity. */
        val DRAMA_1990S_FROM_8 = listOf(
            "The Shawshank Redemption", "Schindler's List", "Forrest Gump", "The Green Mile", "GoodFellas",
            "Dilwale Dulhania Le Jayenge", "Fight Club", "The Lion King", "The Silence of the Lambs", "The Usual Suspects"
        )

        /** Those of them on Netflix in Germany. */
        val DRAMA_1990S_FROM_8_ON_NETFLIX = listOf(
            "The Shawshank Redemption", "Schindler's List", "The Green Mile", "Fight Club", "The Usual Suspects"
        )
    }
}
