/*
 * Checks the rating, watchlist and add-to-list behaviour of MovieViewModel and AddToListViewModel
 * against a real LoglineDatabase built from the application context. Each test acts through a
 * model, then calls await, which idles the main looper and polls until a fresh model or an
 * observable value shows the change. It then reads the DAOs directly to confirm what was stored.
 * Writes run asynchronously, so every check after an action goes through await instead of reading
 * at once.
 */
package com.fenroza.logline.movie

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.movie.presentation.screen_movie.AddToListViewModel
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieViewModel
import com.fenroza.logline.room_database.LoglineDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The rating, watchlist and add-to-list rules of the movie screen's models, on the app's database. */
@RunWith(AndroidJUnit4::class)
class MovieRulesTest {
    /**
     * Built per test instance, since JUnit makes a new instance for each test method, and closed
     * again by closeDatabase after every test.
     */
    private val db = LoglineDatabase.create(ApplicationProvider.getApplicationContext<Context>())
    private val darkKnight = Movie(155, "The Dark Knight")

    @After
    fun closeDatabase() = db.close()

    /** Runs the main looper until the value is there. */
    private fun <T> await(value: () -> T?): T {
        // Tries at most 200 times with a 25 ms sleep between tries, so it gives up after about
        // five seconds of sleeping. Idling the main looper before each read lets posted work and
        // value updates run first.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value ends the wait at once and is returned through the non-local return.
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    /** The movie screen's model as it is when the movie is opened again. */
    private fun reopened() = MovieViewModel(db.movieUserDataDao, db.movieDao).apply {
        // Waiting for onWatchlist to become non-null ensures the model has finished loading from
        // the database before its values are read.
        loadRatingAndWatchlistStatusById(155)
        await<Boolean> { onWatchlist.value }
    }

    private fun watchlist() = runBlocking { db.movieUserDataDao.getWatchlist() }.map { it.movie.id }

    @Test
    fun ratingAndWatchlistAreSetAndRemoved() {
        runBlocking { db.movieDao.upsertMovie(darkKnight) }
        val model = reopened()
        model.changeRating(8)
        model.changeOnWatchlist(true)
        // A new model is built on every poll until one reads rating 8 and watchlist true, so the
        // stored state is checked rather than the acting model's memory.
        await { reopened().takeIf { it.myRating.value == 8 && it.onWatchlist.value == true } }
        assertEquals(listOf(155), watchlist())

        // -1 is expected to clear the rating, which a reopened model then reads as null.
        model.changeRating(-1)
        model.changeOnWatchlist(false)
        await { reopened().takeIf { it.myRating.value == null && it.onWatchlist.value == false } }
        assertEquals(emptyList<Int>(), watchlist())
    }

    @Test
    fun aMovieIsAddedToANewListOnce() {
        val model = AddToListViewModel(db.movieListDao, db.movieInListDao)
        val list = MovieList(name = "Nolan", timeCreated = 1L, timeUpdated = 1L)
        model.createMovieList(list)
        model.setMovieToAdd(darkKnight)
        // Waits for the created list to be stored and emitted before any add, so addMovieToList
        // acts on a list that exists.
        await { model.userMovieLists.value?.takeIf { it.isNotEmpty() } }

        model.addMovieToList(list)
        await { model.moviesInLists.value?.takeIf { it.isNotEmpty() } }
        // Adding the same movie a second time must keep a single entry, at position 0. The wait
        // ends once the list's timeUpdated rises above the initial 1L.
        model.addMovieToList(list)
        await { model.userMovieLists.value?.takeIf { it.single().timeUpdated > 1L } }
        // One more idle lets pending main-thread work finish before the DAOs are read directly.
        shadowOf(Looper.getMainLooper()).idle()

        val entries = runBlocking { db.movieInListDao.getMoviesInList(list.id) }
        assertEquals(listOf(155 to 0), entries.map { it.movie.id to it.movieInList.position })
        assertTrue(runBlocking { db.movieListDao.getMovieListById(list.id) }!!.timeUpdated > 1L)
    }
}
