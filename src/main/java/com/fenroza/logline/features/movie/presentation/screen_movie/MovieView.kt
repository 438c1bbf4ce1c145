package com.fenroza.logline.features.movie.presentation.screen_movie

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.core.presentation.utils.JSONHelper
import com.fenroza.logline.features.core.presentation.utils.MovieMapper
import com.fenroza.logline.features.movie.presentation.components.MovieContent
import com.fenroza.logline.features.movie.presentation.utils.MovieTopBarNavigationHelper
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideCustomTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.preferences_datastore.StoreSettings
import com.fenroza.logline.room_database.LoglineDatabase

import java.net.URLEncoder

@Composable
fun MovieView(
    navController : NavController,
    db: LoglineDatabase,
    movieId: String?,
    model: MovieViewModel = viewModel(
        factory = MovieViewModelFactory(
            movieUserDataDao = db.movieUserDataDao,
            movieDao = db.movieDao
        )
    )
) {
    // The context is used only to build StoreSettings.
    val context = LocalContext.current

    // Convert the movieId String to an Int. If conversion fails, default to 0
    val movieIdNum = movieId?.toIntOrNull() ?: 0

    // State to manage poster popup visibility
    val openPosterPopup = remember { mutableStateOf(false) }

    // Load movie data and user rating/watchlist status when the screen is shown
    LaunchedEffect(Unit) {
        // This is keyed on Unit, so both loads run once when the screen enters composition. A
        // changed movieId alone does not rerun them.
        model.loadRatingAndWatchlistStatusById(movieIdNum)
        model.loadAllMovieData(movieIdNum)
    }

    // Set up the top bar for this screen
    ProvideTopBarTitle(Screen.MovieScreen.title.asString())
    // The poster popup state is passed along, so back handling can take an open popup into
    // account.
    ProvideCustomTopBarBackNavigationIcon(
        onClickAction = {
            MovieTopBarNavigationHelper.handleBackNavigation(navController, openPosterPopup)
        }
    )

    // Observe LiveData from ViewModel
    val movieDetails = model.detailsData.observeAsState().value
    // Without an initial value these are null until the ViewModel posts data, and MovieContent
    // receives them as nulls.
    val movieCredits = model.creditsData.observeAsState().value
    val movieVideo = model.movieVideo.observeAsState().value
    val movieProviders = model.countryProviders.observeAsState().value
    val collectionMovies = model.collectionMovies.observeAsState().value

    // Get the user's preferred watch provider country
    val settings = remember { StoreSettings(context) }
    // The initial "" means the first pass skips the provider load. The effect below is keyed only
    // on movieDetails, so it reads whatever country value is current whenever details change.
    val watchCountry = settings.getWatchProvidersCountry.collectAsState(initial = "").value

    // Trigger side effects when movie details are loaded
    DisposableEffect(movieDetails){
        // Load movie providers for the selected country if available
        if (watchCountry != null && watchCountry.isNotEmpty()){
            // This also runs on the first pass, while movieDetails is still null, if a stored
            // country is already available.
            model.loadMovieProviders(movieId = movieIdNum , country = watchCountry)
        }

        // Update the movie in the database if details are available
        if (movieDetails != null) {
            // This writes to the database each time a new details value is observed.
            model.updateMovieInDatabase(movieDetails)
        }
        // There is nothing to release. DisposableEffect only serves to rerun the block when
        // movieDetails changes, and its API requires an onDispose.
        onDispose {  }
    }

    // Determine loading state of the screen
    val isLoading = model.isLoading.observeAsState(false).value
    // The error display is reached only when not loading, so loading takes precedence.
    val hasLoadError = model.hasLoadError.observeAsState(false).value

    // Display loading screen while data is being fetched
    if (isLoading){
        LoadingIndicator()
    }else if (hasLoadError){
        // A retry reloads only the movie data. Rating and watchlist status are not reloaded.
        LoadErrorDisplay(
            retryAction = { model.loadAllMovieData(movieId = movieIdNum) })
    }
    else{
        // Main screen content is displayed once data is loaded
        Scaffold(
            // Floating action button for logging movies
            floatingActionButton = {
                FloatingActionButton(
                    onClick = {
                        // Convert MovieDetails to Movie and include runtime information
                        val movieToLog: Movie = MovieMapper.mapToMovie(movieDetails)
                            .copy(runtime = movieDetails?.runtime)

                        // Encode the movie object as a JSON string for navigation
                        val encodedMovie = URLEncoder.encode(JSONHelper.toJson(movieToLog), "UTF-8")
                        navController.navigate(Screen.MovieLogScreen.withArgs(encodedMovie))
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = "Favorite",
                        )
                    }
                )
            },

        ) {innerPadding ->

            // Display the main movie content
            MovieContent(
                movieDetails = movieDetails,
                movieCredits = movieCredits,
                collectionMovies = collectionMovies,
                video = movieVideo,
                providerDetails = movieProviders,
                userCountry = watchCountry,
                openPosterPopup = openPosterPopup,
                navController = navController,
                model = model,
                db = db
            )

        }
    }

}
