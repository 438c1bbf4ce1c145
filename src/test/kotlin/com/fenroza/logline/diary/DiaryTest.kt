/*
 * Drives the diary, the reviews list and the log editor through Compose UI tests under Robolectric
 * on a fixed-size screen. One test logs a movie through the UI. The others first write rows
 * straight into LoglineDatabase with store, then reach the screen through open: menu, Profile,
 * then the screen's entry. Helpers find elements by string resources and compare top edges to
 * check order. Some widgets cannot be driven by plain taps: the rating stars are tapped by
 * position, the date picker's days are matched by their date text, and the review dialog is filled
 * through semantics actions under a hand-moved clock.
 */
package com.fenroza.logline.diary

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.profile.back
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.utils.DateHelper
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A movie of the stand-in's popular row on Home. */
private const val LOG_MOVIE_TITLE = "Superman"

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class DiaryTest {
    /**
     * Order 0 makes this the outer rule, so it is set up before the activity rule launches
     * MainActivity and is torn down after it.
     */
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    // A tap puts a device in touch mode, an injected one does not; out of it a new dialog would
    // focus its text field at once
    @Before
    fun touchMode() = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

    // Stand-in movies whose logs are put into the database before the diary is opened; only the
    // second is an action film, none is an adventure
    private val alpha = Movie(550, "Fight Club", releaseDate = "1999-10-15", genreIds = listOf(18, 53))
    private val bravo = Movie(603, "The Matrix", releaseDate = "1999-03-31", genreIds = listOf(28, 878))
    private val charlie = Movie(244786, "Whiplash", releaseDate = "2014-10-10", genreIds = listOf(18, 10402))

    /**
     * Writes each movie and then its log. The movie's id is copied into the log because log builds
     * every entry with movieId 0. The handle is closed once the rows are in.
     */
    private fun store(vararg logs: Pair<Movie, LoggedMovie>) = runBlocking {
        val db = LoglineDatabase.create(ApplicationProvider.getApplicationContext())
        logs.forEach { (movie, log) ->
            db.loggedMovieDao.upsertMovie(movie)
            db.loggedMovieDao.insertLoggedMovie(log.copy(movieId = movie.id))
        }
        db.close()
    }

    /**
     * Every log made here has the same date and time, so any order seen in these tests comes from
     * timeAdded, rating or review.
     */
    private fun log(added: Long, rating: Int = 0, review: String = "") =
        LoggedMovie(movieId = 0, date = LocalDateTime.of(2024, 1, 10, 20, 0), rating = rating, review = review, timeAdded = added)

    /**
     * The Profile screen's entries show only once it has loaded, so the wait of up to ten seconds
     * guards the second tap. Both taps match text plus a click action, which skips plain labels
     * with the same words.
     */
    private fun open(screenTitle: Int) {
        rule.waitForText(string(R.string.menu_icon_description))
        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        rule.onNode(hasText(string(R.string.profile_text)) and hasClickAction()).performClick()
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasText(string(screenTitle)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(hasText(string(screenTitle)) and hasClickAction()).performClick()
    }

    /**
     * Returns the top edge, in root coordinates, of the single node whose text contains the given
     * text; a smaller value is higher on screen. It fails if no node or more than one node
     * matches.
     */
    private fun top(text: String) = rule.onNodeWithText(text, substring = true).fetchSemanticsNode().boundsInRoot.top

    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * A chip tap toggles the chip, and the sheet keeps its selection between calls, so passing a
     * genre that is already chosen clears it; the genre checks below rely on this.
     */
    private fun sortAndFilter(sortLabel: Int?, vararg genreChips: String) {
        rule.onNodeWithContentDescription(string(R.string.filter_icon_description)).performClick()
        if (sortLabel != null) {
            rule.onNodeWithContentDescription(string(R.string.expand_menu_description)).performClick()
            rule.onNodeWithText(string(sortLabel)).performClick()
        }
        genreChips.forEach { rule.onNode(hasText(it) and hasClickAction()).performClick() }
        rule.onNodeWithText(string(R.string.apply_filters_label)).performClick()
    }

    /** Taps star n of the open rating dialog: its stars have no semantics, so by their place under the title. */
    private fun rate(stars: Int) {
        // Touch offsets are relative to the title node's bounds. For star 7 the tap lands at x = 6
        // * 27 + 13 = 175 dp and y = 64 + 16 + 13 = 93 dp below the title's top, with the stars
        // taken as 27 dp apart.
        rule.onNodeWithText(string(R.string.change_rating_text)).performTouchInput {
            val star = Offset(((stars - 1) * 27 + 13).dp.toPx(), (64 + 16 + 13).dp.toPx())
            down(star)
            up()
        }
        rule.onNodeWithText("OK").performClick()
    }

    /** Picks another day of the month the open date picker shows with [shown] selected, and returns it. */
    private fun pickDay(shown: LocalDate): LocalDate {
        // Day 1 is picked unless day 1 is the day shown, in which case day 2 is picked. The picked
        // date therefore always differs from the current one, so a saved change can be seen.
        val day = shown.withDayOfMonth(if (shown.dayOfMonth == 1) 2 else 1)
        val month = day.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // Day cells are matched by their full date text in the default locale, such as January 1,
        // 2024; substring allows the node's text to hold more than that.
        rule.onNode(hasText("$month ${day.dayOfMonth}, ${day.year}", substring = true) and hasClickAction()).performClick()
        rule.onNodeWithText(string(R.string.ok_button_text)).performClick()
        return day
    }

    /**
     * Under Robolectric the review dialog never gets idle once its field holds text, so the clock
     * is moved by hand and the text is set and saved in one go, without waiting in between.
     */
    private fun writeReview(review: String) {
        // Stops the test clock from moving on its own; frames moves it by hand, and autoAdvance is
        // turned back on at the end, since the later helpers and waits expect it.
        rule.mainClock.autoAdvance = false
        rule.onNode(hasText(string(R.string.diary_edit_review_section_text)) and hasClickAction()).performClick()
        frames()
        // Both nodes are fetched before any action runs, so no lookup has to happen between
        // setting the text and saving.
        val field = rule.onNode(hasSetTextAction()).fetchSemanticsNode()
        val save = rule.onNodeWithText(string(R.string.save_button_text)).fetchSemanticsNode()
        rule.runOnUiThread {
            // SetText and OnClick run in one block on the UI thread, so Save follows the new text
            // with no idle wait in between.
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(review))
            save.config[SemanticsActions.OnClick].action!!()
        }
        frames()
        rule.mainClock.autoAdvance = true
    }

    /**
     * Each of the five rounds runs the work queued on the Robolectric main looper and then moves
     * the test clock one frame. writeReview uses this to let the dialog open and close while the
     * clock is moved by hand.
     */
    private fun frames() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
    }

    private fun swipeToEdit(title: String) {
        // A left swipe on the row opens the editor, which is recognised by its title text.
        rule.onNodeWithText(title).performTouchInput { swipeLeft() }
        rule.waitForText(string(R.string.diary_edit_element_text))
        // The editor's header shows N/A until the entry arrives
        rule.waitUntil(10_000) { shown(title) && !shown("N/A") }
    }

    @Test
    fun loggingAMovieStoresItInTheDiaryAndDiscardStoresNothing() {
        // The poster is found by its content description; the first match is tapped because the
        // title may match more than one node.
        rule.waitForText(LOG_MOVIE_TITLE)
        rule.onAllNodes(hasContentDescription(LOG_MOVIE_TITLE, substring = true) and hasClickAction())[0].performClick()
        rule.waitForText("Favorite")
        rule.onNodeWithContentDescription("Favorite").performClick()
        // After the tap, the log editor's no-rating text is awaited before any edit is made.
        rule.waitForText(string(R.string.diary_edit_rating_section_no_rating_text))

        rule.onNodeWithText(string(R.string.diary_edit_rating_section_no_rating_text)).performClick()
        rate(7)
        rule.onNodeWithText(string(R.string.diary_edit_rating_section_rating_text) + " 7").assertExists()
        rule.onNodeWithText(string(R.string.diary_edit_date_section_text), substring = true).performClick()
        // A new log's picker is opened from today's date, so pickDay picks day 1 or 2 of this
        // month; the diary heading is looked up later by that day.
        val day = pickDay(LocalDate.now())
        writeReview("Slow but worth it")
        rule.onNodeWithContentDescription(string(R.string.diary_edit_save_description_text)).performClick()
        rule.waitForText("Favorite")
        // ShadowToast records the latest toast, so the save message can be checked without
        // anything being drawn.
        assertEquals(string(R.string.movie_log_toast), ShadowToast.getTextOfLatestToast())
        // The movie screen shows the rating the log stored
        rule.waitForText("7", timeoutMillis = 2_000)

        // System back on a filled log asks first; Cancel stays, Discard leaves
        rule.onNodeWithContentDescription("Favorite").performClick()
        rule.waitForText(string(R.string.diary_edit_rating_section_no_rating_text))
        rule.onNodeWithText(string(R.string.diary_edit_rating_section_no_rating_text)).performClick()
        rate(3)
        // The first back opens the discard dialog; Cancel keeps the editor open with rating 3
        // still set.
        rule.back()
        rule.onNodeWithText(string(R.string.diary_discard_changes_dialog_title)).assertExists()
        rule.onNodeWithText(string(R.string.cancel_button_text)).performClick()
        rule.onNodeWithText(string(R.string.diary_edit_rating_section_rating_text) + " 3").assertExists()
        rule.back()
        rule.onNodeWithText(string(R.string.discard_button_text)).performClick()
        rule.waitForText("Favorite")
        // The movie screen still shows 7 after Discard, so rating 3 was never stored.
        rule.onNodeWithText("7").assertExists()

        Espresso.pressBack()
        rule.waitForText(string(R.string.popular_movies_title))
        open(R.string.diary_text)
        rule.waitForText(DateHelper.formatDateToDisplay(day.atStartOfDay()))
        // Exactly one Superman row shows that the discarded second log added nothing.
        assertEquals(1, rule.onAllNodesWithText(LOG_MOVIE_TITLE).fetchSemanticsNodes().size)
        rule.onNodeWithText("7").assertExists()
        swipeToEdit(LOG_MOVIE_TITLE)
        rule.onNodeWithText("Slow but worth it").assertExists()
    }

    @Test
    fun diaryListsNewestFirstSortsByTitleAndFiltersByGenre() {
        // The logs are stored as alpha, charlie, bravo with rising timeAdded, so newest first puts
        // bravo on top, then charlie, then alpha.
        store(alpha to log(1_000), charlie to log(2_000), bravo to log(3_000))
        open(R.string.diary_text)
        rule.waitForText(alpha.title)
        assertTrue(top(bravo.title) < top(charlie.title) && top(charlie.title) < top(alpha.title))

        // Title order is Fight Club, The Matrix, Whiplash, with The Matrix sorted under T.
        sortAndFilter(R.string.sort_by_title_asc)
        rule.waitUntil(5_000) { top(alpha.title) < top(bravo.title) && top(bravo.title) < top(charlie.title) }

        // Only The Matrix has genre 28, so the other two rows drop out.
        sortAndFilter(null, string(R.string.genre_28))
        rule.waitUntil(5_000) { !shown(alpha.title) && !shown(charlie.title) }
        assertTrue(shown(bravo.title))

        // Passing genre 28 again turns it off while genre 12 is turned on. No stored movie has
        // genre 12, so the no-match text appears.
        sortAndFilter(null, string(R.string.genre_28), string(R.string.genre_12))
        rule.waitForText(string(R.string.diary_no_filter_match_text))
    }

    @Test
    fun editingAnEntrySavesRatingDateAndReviewAndDiscardKeepsThem() {
        // One entry dated 10 January 2024 with rating 3 and a review. The test changes all three
        // values and checks that they persist.
        store(alpha to log(1_000, rating = 3, review = "First thoughts"))
        open(R.string.diary_text)
        rule.waitForText(alpha.title)
        swipeToEdit(alpha.title)
        rule.onNodeWithText(string(R.string.diary_edit_rating_section_rating_text) + " 3").performClick()
        rate(7)
        rule.onNodeWithText(string(R.string.diary_edit_date_section_text), substring = true).performClick()
        // Starting from 10 January, pickDay returns 1 January, and that date's heading then marks
        // the saved entry.
        val day = pickDay(LocalDate.of(2024, 1, 10))
        writeReview("Second thoughts")
        rule.onNodeWithContentDescription(string(R.string.diary_edit_save_description_text)).performClick()

        val date = DateHelper.formatDateToDisplay(day.atStartOfDay())
        rule.waitForText(date)
        rule.onNodeWithText("7").assertExists()
        swipeToEdit(alpha.title)
        rule.onNodeWithText("Second thoughts").assertExists()
        rule.onNodeWithText(string(R.string.diary_edit_rating_section_rating_text) + " 7").performClick()
        rate(2)
        // Leaving through the exit button with a changed rating asks whether to discard; after
        // Discard the row still shows 7, not 2.
        rule.onNodeWithContentDescription(string(R.string.diary_edit_exit_description_text)).performClick()
        rule.onNodeWithText(string(R.string.discard_button_text)).performClick()
        rule.waitForText(date)
        rule.onNodeWithText("7").assertExists()
    }

    @Test
    fun deletingAnEntryRemovesItAndReturnsToTheDiary() {
        store(alpha to log(1_000), bravo to log(2_000))
        open(R.string.diary_text)
        rule.waitForText(alpha.title)
        // At rest the rows hide the swipe's edit background
        rule.onAllNodesWithContentDescription(string(R.string.edit_icon_description)).assertCountEquals(0)
        swipeToEdit(alpha.title)
        // Deleting takes two steps: the editor's delete section, then the yes button of its
        // confirmation dialog.
        rule.onNodeWithText(string(R.string.diary_edit_delete_section_text)).performClick()
        rule.onNodeWithText(string(R.string.diary_edit_dialog_delete_yes)).performClick()
        rule.waitForText(bravo.title)
        // Bravo still shows while alpha's row is gone, so only the chosen log was deleted.
        rule.waitUntil(5_000) { !shown(alpha.title) }
    }

    @Test
    fun reviewsListTheReviewedLogsAndTheDetailOpensTheEditor() {
        // Only alpha and charlie have review text; bravo has a rating but an empty review.
        store(
            alpha to log(1_000, rating = 8, review = "Sharp and unsettling, it stays with you for days"),
            bravo to log(2_000, rating = 4),
            charlie to log(3_000, rating = 6, review = "Loud and fun")
        )
        open(R.string.reviews_text)
        rule.waitForText("Loud and fun")
        // The reviews screen lists only logs that have a review: bravo is absent, and ratings 8
        // and 6 each show once.
        assertTrue(shown(alpha.title) && !shown(bravo.title) && rule.onAllNodesWithText("8").fetchSemanticsNodes().size == 1 && rule.onAllNodesWithText("6").fetchSemanticsNodes().size == 1)
        // Newest first puts charlie, added at 3000, above alpha, added at 1000.
        assertTrue(top(charlie.title) < top(alpha.title))
        sortAndFilter(R.string.sort_by_rating_desc)
        rule.waitUntil(5_000) { top(alpha.title) < top(charlie.title) }
        // No stored movie has genre 12, so the first toggle empties the list; the second clears
        // the chip and brings the reviews back.
        sortAndFilter(null, string(R.string.genre_12))
        rule.waitForText(string(R.string.reviews_no_filter_match_text))
        sortAndFilter(null, string(R.string.genre_12))
        rule.waitForText("Loud and fun")

        rule.onNodeWithText("Loud and fun").performClick()
        rule.waitForText(string(R.string.review_detail_text))
        rule.waitForText(string(R.string.edit_icon_description))
        rule.onNodeWithText("Loud and fun").assertExists()
        rule.onNodeWithContentDescription(string(R.string.edit_icon_description)).performClick()
        rule.waitForText(string(R.string.diary_edit_element_text))
        // The editor opens on charlie's log, as its rating 6 and its review show.
        rule.waitForText(string(R.string.diary_edit_rating_section_rating_text) + " 6")
        rule.onNodeWithText("Loud and fun").assertExists()
    }
}
