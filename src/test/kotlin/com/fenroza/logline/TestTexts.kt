package com.fenroza.logline

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider

/** A string of the app's resources. */
fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

/** Waits until a node shows the text, as its text or within its content description. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) = waitUntil(timeoutMillis) {
    onAllNodes(hasText(text) or hasContentDescription(text, substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()
}
