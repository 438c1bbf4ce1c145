/*
 * Fetches a movie's details, credits, video, collection and watch providers from the TMDB API into
 * LiveData for the movie screen, and keeps the user's rating and watchlist flag in step with the
 * database. loadRatingAndWatchlistStatusById must run before changeRating or changeOnWatchlist,
 * because it sets the movieId those writes use; until then, they write for id 0. The change
 * methods update their LiveData at once and save in the background.
 */
package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.MovieUserData
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.movie.domain.model.CountryProviders
import com.fenroza.logline.features.movie.domain.model.MovieCredits
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.domain.model.Video
import com.fenroza.logline.room_database.MovieDao
import com.fenroza.logline.room_database.MovieUserDataDao
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a movie's details from TMDB and keeps the user's rating and watchlist flag for it.
 */
class MovieViewModel(
    private val movieUserDataDao: MovieUserDataDao,
    private val movieDao: MovieDao
) : ViewModel() {
    private val _detailsData = MutableLiveData<MovieDetails?>()
    val detailsData: LiveData<MovieDetails?> = _detailsData

    private val _creditsData = MutableLiveData<MovieCredits?>()
    val creditsData: LiveData<MovieCredits?> = _creditsData

    private val _movieVideo = MutableLiveData<Video?>()
    val movieVideo: LiveData<Video?> = _movieVideo

    private val _collectionMovies = MutableLiveData<List<Movie>?>()
    val collectionMovies: LiveData<List<Movie>?> = _collectionMovies

    private val _countryProviders = MutableLiveData<CountryProviders?>()
    val countryProviders: LiveData<CountryProviders?> = _countryProviders

    /**
     * Both flags start false. In this class, they are only handed to launchLoad.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    private val _myRating = MutableLiveData<Int?>()
    val myRating: LiveData<Int?> = _myRating

    private val _onWatchlist = MutableLiveData<Boolean?>()
    val onWatchlist: LiveData<Boolean?> = _onWatchlist

    // The movie whose rating and watchlist flag the change methods write
    private var movieId = 0

    fun loadAllMovieData(movieId: Int) {
        // The calls run one after another, and details is published last. So once detailsData
        // changes, the credits, video and collection for that movie are already set. If a call
        // throws, the values after it in this block are not set.
        launchLoad(_isLoading, _hasLoadError) {
            val details = TmdbClient.api.getMovieDetails(movieId)
            _creditsData.value = TmdbClient.api.getMovieCredits(movieId)
            // A YouTube trailer is preferred, else the first YouTube video
            val videos = TmdbClient.api.getMovieVideos(movieId).results.filter { it.site == "YouTube" }
            // Out of the YouTube videos [Teaser, Trailer A, Trailer B], Trailer A is picked. With
            // only teasers, the first teaser is picked. With no YouTube video, the value is null.
            _movieVideo.value = videos.firstOrNull { it.type == "Trailer" } ?: videos.firstOrNull()
            // A movie outside any collection gets null rather than an empty list. Each part of a
            // collection is mapped to a Movie.
            _collectionMovies.value = details.belongsToCollection?.let { collection ->
                TmdbClient.api.getCollection(collection.id).parts.map { MovieMapper.mapToMovie(it) }
            }
            _detailsData.value = details
        }
    }

    fun loadMovieProviders(movieId: Int, country: String) {
        viewModelScope.launch {
            try {
                // The results are keyed by country. A country missing from them gives null, and
                // any exception also sets null instead of keeping the previous value.
                _countryProviders.value = TmdbClient.api.getMovieWatchProviders(movieId).results[country]
            } catch (e: Exception) {
                _countryProviders.value = null
            }
        }
    }

    fun updateMovieInDatabase(details: MovieDetails) {
        viewModelScope.launch {
            // The mapped movie takes the details' runtime before the upsert, whatever runtime the
            // mapper gave it.
            movieDao.upsertMovie(MovieMapper.mapToMovie(details).copy(runtime = details.runtime))
        }
    }

    // Follows the stored rating and watchlist flag, so a log saved on the log screen shows here
    private var userDataJob: Job? = null

    fun loadRatingAndWatchlistStatusById(id: Int) {
        movieId = id
        // Cancelling the earlier collection stops updates for a previous movie from overwriting
        // these values when the id changes.
        userDataJob?.cancel()
        userDataJob = viewModelScope.launch {
            movieUserDataDao.getMovieUserData(id).collect { userData ->
                _myRating.value = userData?.rating
                // A missing stored row reads as no rating and not on the watchlist.
                _onWatchlist.value = userData?.onWatchlist ?: false
            }
        }
    }

    /** Sets the user's rating of the movie; -1 removes it. */
    fun changeRating(newRating: Int) {
        // The value is set before the write so the screen changes at once. The collector started
        // in loadRatingAndWatchlistStatusById later overwrites it with whatever the flow emits.
        _myRating.value = newRating
        viewModelScope.launch {
            // The row for the movie is inserted first, so the setRating that follows has a row to
            // act on.
            movieUserDataDao.insertMovieUserData(MovieUserData(movieId))
            movieUserDataDao.setRating(movieId, if (newRating == -1) null else newRating)
        }
    }

    fun changeOnWatchlist(onWatchlist: Boolean) {
        _onWatchlist.value = onWatchlist
        viewModelScope.launch {
            movieUserDataDao.insertMovieUserData(MovieUserData(movieId))
            // A timestamp is stored only when the movie is put on the watchlist. Removing it
            // passes null.
            movieUserDataDao.setOnWatchlist(
                movieId, onWatchlist, if (onWatchlist) System.currentTimeMillis() else null
            )
        }
    }
}
