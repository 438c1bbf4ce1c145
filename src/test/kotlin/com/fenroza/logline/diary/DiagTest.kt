package com.fenroza.logline.diary

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.IdlingPolicies
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.fenroza.logline.MainActivity
import com.fenroza.logline.R
import com.fenroza.logline.TmdbStandInRule
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.diary.domain.model.LoggedMovie
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.string
import com.fenroza.logline.waitForText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class DiagTest {
    @get:Rule(order = 0)
    val tmdb = TmdbStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun dump(tag: String) {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val f = wmg.javaClass.getDeclaredField("mViews"); f.isAccessible = true
        @Suppress("UNCHECKED_CAST") val views = f.get(wmg) as List<View>
        views.forEach { v ->
            val focus = v.findFocus()
            val compose = mutableListOf<String>()
            fun walk(x: View) {
                if (x.javaClass.name.contains("AndroidComposeView")) {
                    val m = x.javaClass.methods.firstOrNull { it.name == "getHasPendingMeasureOrLayout" }
                    compose += "ACV pending=${m?.invoke(x)} focused=${x.isFocused} hasFocus=${x.hasFocus()} layoutReq=${x.isLayoutRequested}"
                }
                if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
            }
            walk(v)
            println("DIAG $tag root=${v.javaClass.simpleName} touch=${v.isInTouchMode} focus=${focus?.javaClass?.simpleName} layoutReq=${v.isLayoutRequested} $compose")
        }
    }

    @Test
    fun diag() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        runBlocking {
            val db = LoglineDatabase.create(ApplicationProvider.getApplicationContext())
            db.loggedMovieDao.upsertMovie(Movie(550, "Fight Club"))
            db.loggedMovieDao.insertLoggedMovie(LoggedMovie(movieId = 550, date = LocalDateTime.now()))
            db.close()
        }
        rule.waitForText(string(R.string.menu_icon_description))
        rule.onNodeWithContentDescription(string(R.string.menu_icon_description)).performClick()
        rule.onNode(hasText(string(R.string.profile_text)) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(string(R.string.diary_text)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText(string(R.string.diary_text)) and hasClickAction()).performClick()
        rule.waitForText("Fight Club")
        rule.onNodeWithText("Fight Club").performTouchInput { swipeLeft() }
        rule.waitForText(string(R.string.diary_edit_element_text))
        dump("before")
        IdlingPolicies.setMasterPolicyTimeout(5, TimeUnit.SECONDS)
        rule.mainClock.autoAdvance = false
        rule.onNode(hasText(string(R.string.diary_edit_review_section_text)) and hasClickAction()).performClick()
        repeat(5) { i ->
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            dump("after$i")
        }
        val r = runCatching { rule.waitForIdle() }
        println("DIAG idle with autoAdvance=false: $r")
        dump("end")
    }
}
