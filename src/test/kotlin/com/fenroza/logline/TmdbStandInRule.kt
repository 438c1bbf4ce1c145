package com.fenroza.logline

import com.fenroza.logline.stubs.tmdb.TmdbStandIn
import org.junit.rules.ExternalResource

/**
 * Runs the TMDB stand-in of stubs/tmdb on a free port for each test and points the app's TMDB
 * client at it through the system property tmdb.base.url.
 */
class TmdbStandInRule : ExternalResource() {
    private var standIn: TmdbStandIn? = null

    /** Starts a new stand-in; the app's next request goes to it. */
    fun start() {
        standIn = TmdbStandIn().start().also {
            System.setProperty("tmdb.base.url", it.baseUrl)
            routeImagesTo(it.baseUrl)
        }
    }

    /** Stops the stand-in; the app's requests fail until start is called again. */
    fun stop() {
        standIn?.stop()
        standIn = null
    }

    override fun before() = start()

    override fun after() {
        stop()
        System.clearProperty("tmdb.base.url")
    }
}
