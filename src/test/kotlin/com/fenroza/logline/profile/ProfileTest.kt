/*
 * Tests the profile screen on a 320dp-wide screen. Three helpers are shared with other tests:
 * openFromDrawer opens a drawer entry by string resource, answerPicker replies to the app's next
 * activity-for-result intent through Robolectric's shadow activity, and back dispatches a back
 * press on the UI thread. One test fills a favourite slot, opens and removes it, and follows the
 * diary, reviews and lists links. The other edits the name and bio, picks an image, checks that a
 * non-image pick changes nothing, and deletes the image.
 */
package com.fenroza.logline.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

fun AndroidComposeTestRule<*, *>.openFromDrawer(title: Int) {
    // Waits for the menu icon's description to be present before clicking it.
    waitForText(string(R.string.menu_icon_description))
    onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
    // Requiring a click action picks the drawer entry over other nodes with the same text.
    onNode(hasText(string(title)) and hasClickAction()).performClick()
}

/** Answers the picker the app opened last as the user would, choosing the file at uri. */
fun AndroidComposeTestRule<*, *>.answerPicker(uri: Uri) {
    val shadow = shadowOf(activity)
    // nextStartedActivityForResult takes the recorded intent, and receiveResult returns RESULT_OK
    // with the uri as data, as a picker would. waitForIdle then lets the app handle the result.
    shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    waitForIdle()
}

fun AndroidComposeTestRule<*, *>.back() {
    // Idles first so the back press reaches the screen the last action settled on. onBackPressed
    // must run on the UI thread.
    waitForIdle()
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
}

// A dialog with a text field never gets idle under Robolectric on screens wider than the
// platform's preferred dialog width, 320dp, which measures the dialog twice.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w320dp-h891dp")
class ProfileTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** The favourite slots that are empty: images that open the picker, with no text or description. */
    private val emptySlot = SemanticsMatcher("empty favourite slot") {
        // A filled slot carries the movie title as its description, so it fails this matcher and
        // is no longer counted.
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config
    }

    private fun emptySlots() = rule.onAllNodes(emptySlot).fetchSemanticsNodes().size

    private fun shown(text: String) =
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun newProfileFillsAFavouriteSlotAndItsLinksOpenTheirScreens() {
        rule.openFromDrawer(R.string.profile_text)
        rule.waitForText("Anonymous")
        // A new profile starts with four empty slots.
        rule.waitUntil(5_000) { emptySlots() == 4 }

        // Opens the search dialog for the first slot. Its text field must be the only node that
        // accepts text.
        rule.onAllNodes(emptySlot)[0].performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Godfather")
        rule.waitUntil(10_000) { shown("The Godfather Part II") }
        // Matching the exact text with a click action picks The Godfather and not Part II.
        rule.onNode(hasText("The Godfather") and hasClickAction()).performClick()
        rule.onNodeWithText(string(R.string.save_button_text)).performClick()
        // The title shown together with one slot fewer confirms the pick was saved.
        rule.waitUntil(5_000) { shown("The Godfather") && emptySlots() == 3 }

        // By its action, not a touch: the poster's size changes when its image load ends
        rule.onNode(hasContentDescription("The Godfather") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The movie screen opened from the slot gets 20 seconds to show its year and runtime.
        rule.waitForText("1972 | 175 min", 20_000)
        rule.back()
        rule.onNodeWithContentDescription("Edit profile").performClick()
        val remove = hasContentDescription("Remove image")
        // The remove control is searched in the unmerged tree, and the test waits until it exists
        // before clicking.
        rule.waitUntil(5_000) { rule.onAllNodes(remove, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(remove, useUnmergedTree = true).performClick()
        rule.waitUntil(5_000) { !shown("The Godfather") }
        rule.back()
        // After the removal and leaving edit mode, all four slots are empty again.
        rule.waitUntil(5_000) { emptySlots() == 4 }

        // Each link must open a screen showing its empty text for a new profile, and back must
        // return to the profile.
        mapOf(
            R.string.diary_text to R.string.diary_empty_text,
            R.string.reviews_text to R.string.reviews_empty_text,
            R.string.lists_text to R.string.list_table_empty
        ).forEach { (link, emptyText) ->
            rule.onNode(hasText(string(link)) and hasClickAction()).performClick()
            rule.waitForText(string(emptyText))
            rule.back()
            rule.waitForText("Anonymous")
        }
    }

    // Native graphics decode as a device does: legacy ones make a bitmap of any file
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editedNameBioAndPickedImageAreStoredAndShown() {
        rule.openFromDrawer(R.string.profile_text)
        rule.waitForText("Anonymous")
        rule.onNodeWithContentDescription("Edit profile").performClick()
        // In edit mode the name is a clickable text. Its dialog field is replaced, not appended
        // to.
        rule.onNode(hasText("Anonymous") and hasClickAction()).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Ada")
        rule.onNodeWithText("OK").performClick()
        rule.waitForText("Ada")
        // The second edit button is the bio's, below the name's
        rule.onAllNodes(hasContentDescription(string(R.string.edit_icon_description)) and hasClickAction())[1].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Likes noir")
        rule.onNodeWithText(string(R.string.save_button_text)).performClick()
        rule.waitForText("Likes noir")

        val picked = File(rule.activity.cacheDir, "picked.jpg")
        // Writes an 8x8 RGB JPEG with ImageIO, so the picker hands over a real, decodable image.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picked)
        rule.onNode(hasContentDescription(string(R.string.profile_image_title)) and hasClickAction()).performClick()
        rule.answerPicker(Uri.fromFile(picked))
        val saved = File(rule.activity.filesDir, "profile_image.jpg")
        // The app copies the pick to profile_image.jpg in filesDir and stores that file's uri in
        // the user profile. Both must hold before the test continues.
        rule.waitUntil(5_000) { saved.exists() && storedProfileImagePath() == Uri.fromFile(saved).toString() }
        // A picked file that is no image keeps the stored picture as it was
        val savedSize = saved.length()
        // Plain text saved under a .jpg name cannot be decoded.
        val broken = File(rule.activity.cacheDir, "broken.jpg").apply { writeText("no image") }
        rule.onNode(hasContentDescription(string(R.string.profile_image_title)) and hasClickAction()).performClick()
        rule.answerPicker(Uri.fromFile(broken))
        // Same length and same stored uri: the broken pick neither overwrote the file nor changed
        // the record.
        assertEquals(savedSize, saved.length())
        assertEquals(Uri.fromFile(saved).toString(), storedProfileImagePath())
        rule.onNode(hasContentDescription(string(R.string.delete_icon_description)) and hasClickAction()).performClick()
        // Deleting the picture removes the saved file.
        rule.waitUntil(5_000) { !saved.exists() }

        rule.back()
        // Name and bio stay shown after leaving edit mode.
        rule.waitForText("Ada")
        rule.waitForText("Likes noir")
    }

    private fun storedProfileImagePath() = runBlocking {
        // Opens a second database on the activity, takes the first emitted profile, and closes
        // that database before returning its path.
        val db = LoglineDatabase.create(rule.activity)
        db.userProfileDao.getUserProfile().first()?.profileImagePath.also { db.close() }
    }
}
