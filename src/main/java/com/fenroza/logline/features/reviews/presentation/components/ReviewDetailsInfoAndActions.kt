/*
 * Shows a logged movie's details and an edit action for that log. It reads the title and release
 * year from the movie and the rating and logged date from the log, passing the year and date
 * through MovieHelper first. It stacks these top to bottom, shows the rating row only for positive
 * ratings, and ends with an edit button. The only state it reads beyond its arguments is the
 * navigation back stack, which decides one part of the edit route.
 */
package com.fenroza.logline.features.reviews.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.diary.domain.model.MovieWithLoggedData
import com.fenroza.logline.features.navigation.domain.model.Screen

@Composable
fun ReviewDetailsInfoAndActions(reviewedLog: MovieWithLoggedData, navController: NavController) {
    val loggedMovieId = reviewedLog.loggedMovie.id
    val movieTitle = reviewedLog.movie.title
    val movieYear = MovieHelper.extractYear(reviewedLog.movie.releaseDate)
    val movieLoggedRating = reviewedLog.loggedMovie.rating
    val movieDate = MovieHelper.formatDate(reviewedLog.loggedMovie.date)
    // The safe calls make the route null when there is no previous entry or destination, and a
    // null route never equals the diary route, so the flag is then false.
    val previousBackStackEntryRoute = navController.previousBackStackEntry?.destination?.route
    // This flag is sent on to the edit screen as part of its route, so that screen can tell which
    // screen the user started from.
    val isCameFromDiaryScreen: Boolean = previousBackStackEntryRoute == Screen.DiaryScreen.route

    Column(
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = movieTitle,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = movieYear,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The rating row is left out for a rating of zero or below, while the date row below is
        // always shown.
        if (movieLoggedRating > 0) { // do not show ratings if there aren't any
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // The number and the star are both centered vertically, which overrides the row's
                // bottom alignment for these two children.
                Text(
                    text = movieLoggedRating.toString(),
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Icon(
                    imageVector = Icons.Default.StarRate,
                    contentDescription = stringResource(id = R.string.star_icon_description),
                    modifier = Modifier
                        .size(15.dp)
                        .align(alignment = Alignment.CenterVertically),
                    tint = Color.Yellow
                )
            }
        }
        // Only the first three parts of the formatted date are read, so formatDate must return at
        // least three parts; parts "a", "b", "c" display as "a. b c".
        Text(
            text = movieDate[0] + ". " + movieDate[1] + " " + movieDate[2],
            style = MaterialTheme.typography.bodyMedium,
        )

        // The spacer has no size of its own, so padding of 8.dp on every side gives a gap of
        // 16.dp.
        Spacer(modifier = Modifier.padding(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The route is the edit screen route, then the log id, then the flag, each after a
            // slash: id 7 from the diary screen gives the route followed by "/7/true".
            IconButton(
                onClick = {
                    navController.navigate(Screen.DiaryEditElementScreen.route + "/" + loggedMovieId + "/" + isCameFromDiaryScreen)
                },
                content = {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = stringResource(id = R.string.edit_icon_description)
                    )
                }
            )
        }

    }
}
