/*
 * Holds the user's lists and every list membership as LiveData for the add-to-list dialog, and
 * writes new memberships and new lists through the two DAOs. setMovieToAdd must be called before
 * addMovieToList; otherwise that method does nothing. Each successful write reloads both values,
 * so the check marks and the list order follow the database.
 */
package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.list.domain.model.MovieInList
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.room_database.MovieInListDao
import com.fenroza.logline.room_database.MovieListDao
import kotlinx.coroutines.launch

/**
 * Adds the shown movie to one of the user's movie lists.
 */
class AddToListViewModel(
    private val movieListDao: MovieListDao,
    private val movieInListDao: MovieInListDao
) : ViewModel() {
    private val _userMovieLists = MutableLiveData<List<MovieList>>()
    val userMovieLists: LiveData<List<MovieList>> = _userMovieLists

    private val _moviesInLists = MutableLiveData<List<MovieInList>>()
    val moviesInLists: LiveData<List<MovieInList>> = _moviesInLists

    private var movieToAdd: Movie? = null

    fun loadUserMovieLists() {
        viewModelScope.launch {
            // Lists are sorted by their update time, newest first. The memberships keep only the
            // movieInList part of each result.
            _userMovieLists.value = movieListDao.getAllMovieLists().sortedByDescending { it.timeUpdated }
            _moviesInLists.value = movieInListDao.getAllMoviesInLists().map { it.movieInList }
        }
    }

    fun setMovieToAdd(movie: Movie) {
        movieToAdd = movie
    }

    /** Appends the movie at the list's next position, unless it is already on the list. */
    fun addMovieToList(movieList: MovieList?) {
        val movie = movieToAdd ?: return
        // A null list means nothing has been picked yet.
        if (movieList == null) return
        viewModelScope.launch {
            // A movie that is already on the list is left alone, so the membership is never
            // written twice.
            if (movieInListDao.getMoviesInList(movieList.id).any { it.movie.id == movie.id }) return@launch
            val currentTime = System.currentTimeMillis()
            movieInListDao.insertMovie(movie)
            // The position is counted before this row is inserted, so on a list holding 3 movies
            // the new row gets position 3.
            movieInListDao.insertMovieInList(
                MovieInList(
                    movieListId = movieList.id,
                    movieId = movie.id,
                    position = movieInListDao.countMoviesInList(movieList.id),
                    timeAdded = currentTime
                )
            )
            // Bumping timeUpdated moves this list to the top of the order on the reload that
            // follows.
            movieListDao.updateMovieList(movieList.copy(timeUpdated = currentTime))
            loadUserMovieLists()
        }
    }

    fun createMovieList(movieList: MovieList) {
        viewModelScope.launch {
            movieListDao.insertMovieList(movieList)
            // Reloading makes the new list appear in the dialog, first in the order if its
            // timeUpdated is the newest.
            loadUserMovieLists()
        }
    }
}
