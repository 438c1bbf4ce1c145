/*
 * Builds the app's whole UI in one activity: it gets the Room database once and sets up a Compose
 * tree around a single NavController. A modal drawer lists the start screens in drawerScreens and
 * marks the one whose route equals the current back stack entry's route. The top bar opens the
 * drawer and drawer items close it, both through one coroutine scope. A NavHost maps each Screen
 * route to its view and passes along the NavController and, where a view takes it, the same
 * database instance. Routes with arguments are the Screen route followed by "/{name}" segments, so
 * a caller must navigate with values in that segment order.
 */
package com.fenroza.logline

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fenroza.logline.features.diary.presentation.screen_diary.DiaryEditElementView
import com.fenroza.logline.features.diary.presentation.screen_diary.DiaryView
import com.fenroza.logline.features.home.presentation.screen_home.HomeView
import com.fenroza.logline.features.list.presentation.screen_list.ListView
import com.fenroza.logline.features.list.presentation.screen_list.ListsTableView
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieLogView
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieView
import com.fenroza.logline.features.movie_public_reviews.presentation.screen_public_reviews.MoviePublicReviewsView
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.TopBar
import com.fenroza.logline.features.person_details.presentation.screen_person.PersonDetailsView
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileEditView
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileView
import com.fenroza.logline.features.reviews.presentation.screen_reviews.ReviewDetailsView
import com.fenroza.logline.features.reviews.presentation.screen_reviews.ReviewsView
import com.fenroza.logline.features.search.presentation.screen_search.SearchView
import com.fenroza.logline.features.settings.presentation.screen_settings.SettingsView
import com.fenroza.logline.features.watchlist.presentation.screen_watchlist.WatchlistView
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.ui.theme.LoglineTheme
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    // The screens a user starts from, listed in the navigation drawer
    private val drawerScreens = listOf(
        Screen.HomeScreen, Screen.SearchScreen, Screen.WatchlistScreen, Screen.ProfileScreen, Screen.SettingsScreen
    )

    /**
     * The opt-in is required because TopAppBarDefaults.pinnedScrollBehavior is experimental
     * Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The ComponentActivity setup must run before setContent.
        super.onCreate(savedInstanceState)
        // This runs once per onCreate, outside setContent, so recomposition never calls create
        // again and every view below that takes db gets this same instance.
        val db = LoglineDatabase.create(this)
        setContent {
            LoglineTheme {
                // The drawer, the top bar and the NavHost must share this one controller, or
                // drawer selection and back navigation would follow different back stacks.
                val navController = rememberNavController()
                // The drawer starts closed. The top bar's callback opens it and a tap on a drawer
                // item closes it.
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                // drawerState.open and close are suspend functions, so they run in this scope,
                // which is tied to the composition.
                val scope = rememberCoroutineScope()
                // The Scaffold's nestedScroll and the TopBar must get the same behavior object, or
                // scrolling content would not reach the bar.
                val behavior = TopAppBarDefaults.pinnedScrollBehavior()
                // This is read as State, so the drawer recomposes after each navigation, and it is
                // null before the graph is set. For argument routes it is the pattern, e.g. the
                // movie route plus "/{movieId}", so no drawer item is marked on those screens.
                val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
                ModalNavigationDrawer(
                    drawerState = drawerState,
                    drawerContent = {
                        ModalDrawerSheet {
                            // launchSingleTop keeps a tap on the screen already on top from
                            // stacking a second copy of it. The drawer closes after navigation is
                            // requested.
                            drawerScreens.forEach { screen ->
                                NavigationDrawerItem(
                                    label = { Text(screen.title.asString()) },
                                    selected = currentRoute == screen.route,
                                    onClick = {
                                        navController.navigate(screen.route) { launchSingleTop = true }
                                        scope.launch { drawerState.close() }
                                    }
                                )
                            }
                        }
                    }
                ) {
                    // nestedScroll lets scrolling content report to the pinned behavior. The
                    // Scaffold's padding goes to the NavHost so content starts below the top bar.
                    Scaffold(
                        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
                        topBar = {
                            TopBar(navController, behavior, onDrawerStateChanged = {
                                scope.launch { drawerState.open() }
                            })
                        }
                    ) { padding ->
                        NavHost(
                            navController = navController,
                            startDestination = Screen.HomeScreen.route,
                            modifier = Modifier.padding(padding)
                        ) {
                            // This is the start destination, so it is the bottom of the back
                            // stack.
                            composable(Screen.HomeScreen.route) { HomeView(navController) }
                            composable(Screen.SearchScreen.route) { SearchView(navController, db) }
                            // movieId reaches the view as a String, or null when the argument is
                            // absent. Any parsing is left to MovieView.
                            composable(Screen.MovieScreen.route + "/{movieId}") {
                                MovieView(navController, db, it.arguments?.getString("movieId"))
                            }
                            // A missing argument becomes an empty string, so MovieLogView always
                            // gets a non-null String.
                            composable(Screen.MovieLogScreen.route + "/{movieJson}") {
                                MovieLogView(navController, db, it.arguments?.getString("movieJson").orEmpty())
                            }
                            // This view gets no database, only the NavController and the id.
                            composable(Screen.MoviePublicReviewsScreen.route + "/{movieId}") {
                                MoviePublicReviewsView(navController, it.arguments?.getString("movieId"))
                            }
                            // Non-numeric or missing ids become null, e.g. "550" gives 550 but
                            // "abc" gives null.
                            composable(Screen.PersonDetailsScreen.route + "/{personId}") {
                                PersonDetailsView(navController, personId = it.arguments?.getString("personId")?.toIntOrNull())
                            }
                            composable(Screen.DiaryScreen.route) { DiaryView(navController, db) }
                            // Both segments are required in this order. toBooleanStrictOrNull
                            // accepts only exactly "true" or "false", so "True" or a missing value
                            // gives null.
                            composable(Screen.DiaryEditElementScreen.route + "/{loggedElementId}/{comingFromDiaryView}") {
                                DiaryEditElementView(
                                    navController,
                                    it.arguments?.getString("loggedElementId"),
                                    it.arguments?.getString("comingFromDiaryView")?.toBooleanStrictOrNull(),
                                    db
                                )
                            }
                            composable(Screen.ReviewsScreen.route) { ReviewsView(navController, db) }
                            // loggedMovieId is passed unparsed, as a String or null.
                            composable(Screen.ReviewDetailScreen.route + "/{loggedMovieId}") {
                                ReviewDetailsView(navController, db, it.arguments?.getString("loggedMovieId"))
                            }
                            composable(Screen.WatchlistScreen.route) { WatchlistView(navController, db) }
                            composable(Screen.ListsTableScreen.route) { ListsTableView(navController, db) }
                            // movieListId is passed unparsed. Note that this view takes db as its
                            // last argument, unlike most views here.
                            composable(Screen.ListScreen.route + "/{movieListId}") {
                                ListView(navController, it.arguments?.getString("movieListId"), db)
                            }
                            composable(Screen.ProfileScreen.route) { ProfileView(navController, db) }
                            composable(Screen.ProfileEditScreen.route) { ProfileEditView(navController, db) }
                            // Settings gets only the NavController.
                            composable(Screen.SettingsScreen.route) { SettingsView(navController) }
                        }
                    }
                }
            }
        }
    }
}
