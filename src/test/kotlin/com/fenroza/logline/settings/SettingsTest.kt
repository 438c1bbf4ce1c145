package com.fenroza.logline.settings

import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.features.settings.presentation.utils.SettingsExtensions
import com.fenroza.logline.movie.openMovie
import com.fenroza.logline.profile.answerPicker
import com.fenroza.logline.profile.back
import com.fenroza.logline.profile.openFromDrawer
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Opens the diary through the link of the profile screen, which is shown. */
    private fun openDiary() {
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasText(string(R.string.diary_text)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(hasText(string(R.string.diary_text)) and hasClickAction()).performClick()
    }

    private fun clickButton(text: Int) = rule.onNodeWithText(string(text)).performScrollTo().performClick()

    @Test
    fun pickedCountryIsShownKeptOverARestartAndGivesTheMovieItsProviders() {
        rule.openFromDrawer(R.string.settings_text)
        rule.waitForText(string(R.string.country_text))
        // With no country set yet, the button shows "null"
        rule.waitForText("null")
        rule.onNode(hasText("null") and hasClickAction()).performClick()
        rule.onNode(hasScrollToIndexAction() and hasAnyAncestor(isDialog()))
            .performScrollToNode(hasText("Germany"))
        rule.onNode(hasText("Germany") and hasClickAction()).performClick()
        rule.waitForText("Germany")

        rule.activityRule.scenario.recreate()
        rule.waitForText("Germany")
        rule.back()
        rule.openMovie("Interstellar")
        // WOW streams it in Germany only, Paramount Plus in the US only
        rule.waitForText("WOW")
        assertTrue(rule.onAllNodesWithText("Paramount Plus").fetchSemanticsNodes().isEmpty())
    }

    /** The titles of the logged movies, as a new start of the app reads them. */
    private fun loggedTitles(): List<String> {
        val db = LoglineDatabase.create(rule.activity)
        return runBlocking { db.loggedMovieDao.getLoggedMovies(reviewedOnly = false).first() }.map { it.movie.title }.also { db.close() }
    }

    // The app opens its database only when a screen needs it, and the checks below read it each
    // through an instance of their own, so that no open one is left on a replaced file.
    @Test
    fun exportBringsTheLogIntoAFreshInstallAndANonArchiveChangesNothing() {
        runBlocking {
            val db = LoglineDatabase.create(rule.activity)
            db.loggedMovieDao.upsertMovie(Movie(9001, "Alpha Test Film", releaseDate = "1994-05-01"))
            db.loggedMovieDao.insertLoggedMovie(LoggedMovie(movieId = 9001, date = LocalDateTime.of(2024, 1, 10, 20, 0), rating = 7, review = "", timeAdded = 1_000))
            db.close()
        }
        val notAnArchive = File(rule.activity.cacheDir, "notes.txt").apply { writeText("not a zip") }
        rule.openFromDrawer(R.string.settings_text)
        clickButton(R.string.import_button_text)
        rule.answerPicker(Uri.fromFile(notAnArchive))
        assertEquals("The file is not a data export of this app.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Alpha Test Film"), loggedTitles())

        // Files reached through the content resolver, as a document picker gives them
        val archive = File(rule.activity.cacheDir, "backup.zip")
        val archiveUri = Uri.parse("content://documents/backup.zip")
        shadowOf(rule.activity.contentResolver).registerOutputStreamSupplier(archiveUri) { archive.outputStream() }
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(archiveUri) { archive.inputStream() }
        clickButton(R.string.export_button_text)
        rule.answerPicker(archiveUri)
        assertEquals(string(R.string.export_data_toast), ShadowToast.getTextOfLatestToast())

        // A fresh install: no database
        rule.activity.deleteDatabase(LoglineDatabase.DATABASE_NAME)
        assertEquals(emptyList<String>(), loggedTitles())
        // The import button restarts the process on success, which a test can't; the app has not
        // opened its database yet, so its screens read the imported one as after a restart
        var imported = false
        SettingsExtensions.importDatabaseFile(rule.activity, archiveUri, { imported = true }, { throw AssertionError(it) })
        assertTrue(imported)
        rule.back()
        rule.openFromDrawer(R.string.profile_text)
        openDiary()
        rule.waitForText("Alpha Test Film")
    }
}
