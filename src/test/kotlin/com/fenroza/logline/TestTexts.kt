package com.fenroza.logline

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/** A string of the app's resources. */
fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

/** Waits until a node shows the text, as its text or within its content description. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) = waitUntil(timeoutMillis) {
    onAllNodes(hasText(text) or hasContentDescription(text, substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()
}

/** Sends the images the app loads from TMDB's image host to the stand-in instead, so no test reaches TMDB. */
fun routeImagesTo(baseUrl: String) {
    val standIn = baseUrl.toHttpUrl()
    val httpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
    Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).okHttpClient(httpClient).build())
}
