/*
 * Names every screen of the app as a closed set of singletons. Each pairs the route string used in
 * the navigation graph with the title text shown in the top bar. Routes that carry arguments are
 * built with withArgs, which adds each argument as a path segment.
 */
package com.fenroza.logline.features.navigation.domain.model

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.UiText

/**
 * One entry per screen of the app: its route in the navigation graph and its top bar title.
 */
sealed class Screen(val route: String, val title: UiText) {
    data object HomeScreen : Screen("home_screen", UiText.StringResource(R.string.home_text))
    data object SearchScreen : Screen("search_screen", UiText.StringResource(R.string.search_text))
    data object MovieScreen : Screen("movie_screen", UiText.StringResource(R.string.movies_text))
    data object MovieLogScreen : Screen("movie_log_screen", UiText.StringResource(R.string.movie_log_text))
    data object MoviePublicReviewsScreen :
        Screen("movie_public_reviews_screen", UiText.StringResource(R.string.tmdb_reviews_title))
    /**
     * This is the only screen whose title is an empty dynamic string instead of a string resource.
     */
    data object PersonDetailsScreen : Screen("person_details_screen", UiText.DynamicString(""))
    data object DiaryScreen : Screen("diary_screen", UiText.StringResource(R.string.diary_text))
    data object DiaryEditElementScreen :
        Screen("diary_edit_element_screen", UiText.StringResource(R.string.diary_edit_element_text))
    data object ReviewsScreen : Screen("reviews_screen", UiText.StringResource(R.string.reviews_text))
    data object ReviewDetailScreen :
        Screen("review_detail_screen", UiText.StringResource(R.string.review_detail_text))
    data object WatchlistScreen : Screen("watchlist_screen", UiText.StringResource(R.string.watchlist_text))
    data object ListsTableScreen : Screen("lists_table_screen", UiText.StringResource(R.string.lists_text))
    data object ListScreen : Screen("list_screen", UiText.StringResource(R.string.list_text))
    data object ProfileScreen : Screen("profile_screen", UiText.StringResource(R.string.profile_text))
    data object ProfileEditScreen :
        Screen("profile_edit_screen", UiText.StringResource(R.string.edit_profile_title))
    data object SettingsScreen : Screen("settings_screen", UiText.StringResource(R.string.settings_text))

    /** The route followed by "/arg" for each argument. */
    fun withArgs(vararg args: Any): String = buildString {
        // For example, MovieScreen.withArgs(42, "x") gives "movie_screen/42/x"; with no arguments
        // the plain route is returned.
        append(route)
        // Each argument is written through its string form, so an argument that contains "/" turns
        // into more than one path segment.
        args.forEach { append("/$it") }
    }
}
