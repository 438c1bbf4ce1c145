/*
 * Checks Home's movie rows under Robolectric: paging within the popular row, and recovery after a
 * failed load. TmdbStandInRule supplies the movie data and is stopped and started to make loads
 * fail and then succeed.
 */
package com.fenroza.logline.home

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun scrollingARowToItsEndAddsTheNextPage() {
        rule.waitForText(string(R.string.popular_movies_title))
        // The first row is the popular movies
        val popularRow = rule.onAllNodes(hasScrollAction() and hasAnyAncestor(hasScrollAction()))[0]
        // The stand-in serves pages of 20: the 20th most popular, then the 21st
        popularRow.performScrollToNode(hasText("Spirited Away"))
        // Scrolling to a node the row does not hold yet throws, so the attempt is retried until
        // the next page has added that movie.
        rule.waitUntil(10_000) {
            runCatching { popularRow.performScrollToNode(hasText("The Dark Knight Rises")) }.isSuccess
        }
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryShowsTheRows() {
        rule.waitForText(string(R.string.popular_movies_title))
        // With the data source stopped, recreating the activity makes Home load again and fail.
        // After the source is started again, Try again brings the rows back.
        tmdb.stop()
        // Home loads again when it is shown again
        rule.activityRule.scenario.recreate()
        rule.waitForText(string(R.string.load_error_title))
        tmdb.start()
        rule.onNodeWithText(string(R.string.try_again_text)).performClick()
        rule.waitForText("Superman")
    }
}
