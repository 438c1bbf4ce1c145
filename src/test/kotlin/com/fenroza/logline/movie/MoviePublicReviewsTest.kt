/*
 * Opens a movie's public reviews screen from its movie screen and checks two cases: a movie with
 * no reviews, and a list that loads a second page as it is scrolled. openReviews scrolls to the
 * Reviews button before tapping it, since the button may lie below the visible part of the screen.
 */
package com.fenroza.logline.movie

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.profile.back
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MoviePublicReviewsTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openReviews(title: String) {
        rule.openMovie(title)
        rule.waitForText(string(R.string.reviews_button_text))
        rule.onNodeWithText(string(R.string.reviews_button_text)).performScrollTo().performClick()
        rule.waitForText(string(R.string.tmdb_reviews_title))
    }

    @Test
    fun tellsThereAreNoneOrListsTheReviewsPageByPage() {
        openReviews("The Shawshank Redemption")
        rule.waitForText(string(R.string.no_tmdb_reviews_text))
        // Two back presses leave the reviews screen and then the movie screen before the next
        // movie is opened.
        rule.back()
        rule.back()

        openReviews("Inception")
        rule.waitForText("moviebuff88")
        rule.waitForText("9.0")
        rule.waitForText("A clever heist in dreams (review 1).")
        // The 21st review is on the second page, which scrolling to the end of the first loads
        rule.waitUntil(10_000) {
            // Scrolling to a review that has not loaded yet throws, so the attempt is retried
            // until the second page has added it.
            runCatching {
                rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("jules_v"))
            }.isSuccess
        }
        rule.waitForText("A thrilling blockbuster with brains (review 21).")
    }
}
