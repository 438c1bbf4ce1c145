package com.fenroza.logline

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Starts the app: MainActivity under Robolectric, and prints what its first screen shows.
 * With -Dtmdb.base.url it reads the TMDB stand-in running there; without, it starts the stand-in
 * in-process and checks that Home shows each category with the stand-in's movies.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    private val givenBaseUrl: String? = System.getProperty("tmdb.base.url")

    @get:Rule(order = 0)
    val tmdb: TestRule = if (givenBaseUrl == null) TmdbStandInRule() else object : ExternalResource() {
        override fun before() = routeImagesTo(givenBaseUrl)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForText(string(R.string.upcoming_movies_title))
        val shown = rule.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap {
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
                        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        println("The home screen shows:\n" + shown.joinToString("\n"))
        if (givenBaseUrl == null) {
            val expected = listOf(
                string(R.string.home_text), string(R.string.popular_movies_title),
                string(R.string.top_rated_movies_title), string(R.string.upcoming_movies_title),
                // Movies the stand-in serves first: popular and upcoming, then top rated
                "Superman", "Jurassic World Rebirth", "The Shawshank Redemption"
            )
            expected.forEach { assertTrue("$it is not shown", shown.any { text -> it in text }) }
        }
    }
}
