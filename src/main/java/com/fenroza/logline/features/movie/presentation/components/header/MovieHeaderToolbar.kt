/*
 * Draws the movie header's action row, with a rating button, a watchlist toggle and an add-to-list
 * button. It reads the user's rating and watchlist flag from MovieViewModel LiveData and sends
 * changes back through the view model's change methods. Two remembered booleans control whether
 * the rating dialog and the add-to-list dialog are shown. Both dialogs are composed after the row
 * on every recomposition and get their visibility from those flags.
 */
package com.fenroza.logline.features.movie.presentation.components.header

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.WatchLater
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.RatingDialog
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.presentation.components.dialogs.AddToListDialog
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieViewModel
import com.fenroza.logline.room_database.LoglineDatabase
import com.fenroza.logline.ui.theme.LightBlue

@Composable
fun MovieHeaderToolbar(
    details: MovieDetails?,
    movieViewModel: MovieViewModel,
    db: LoglineDatabase,
) {
    // These flags are remembered so that they survive recomposition. Each button sets its flag to
    // true, and the dialogs below read the flags to decide whether to show.
    val openRatingDialog = remember { mutableStateOf(false) }
    val openAddToListDialog = remember { mutableStateOf(false) }
    // observeAsState returns null until the LiveData emits, so the rating and the watchlist flag
    // can each be null, and the branches below handle null on its own.
    val rating: Int? = movieViewModel.myRating.observeAsState().value
    val onWatchlist: Boolean? = movieViewModel.onWatchlist.observeAsState().value

    val context = LocalContext.current
    // Both toast strings are resolved here during composition because stringResource is composable
    // and cannot be called from inside the onClick lambda.
    val toastTextAddToWatchlist: String = stringResource(R.string.watchlist_add_toast)
    val toastTextRemoveFromWatchlist: String = stringResource(R.string.watchlist_remove_toast)

    Spacer(modifier = Modifier.padding(8.dp))

    Row {
        TextButton(onClick = {
            openRatingDialog.value = true
        }) {
            // For a null rating, null becomes -1, which fails this test, and rating != 0 holds, so
            // a grey outlined eye is shown. A rating of 7 shows "7" with a yellow star. A rating
            // of exactly 0 shows the filled eye. A rating of -1, which the dialog's delete action
            // writes, also shows the outlined eye.
            if ((rating ?: -1) > 0) {
                Text(
                    text = rating.toString(),
                    style = MaterialTheme.typography.headlineMedium
                )
                Icon(
                    imageVector = Icons.Default.StarRate,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.Yellow
                )
            } else if (rating != 0) {
                Icon(
                    imageVector = Icons.Outlined.Visibility,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.DarkGray
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Visibility,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
            }
        }

        // The toast text is chosen from the value before the toggle. A null flag counts as false,
        // so the click sends true and shows the add message.
        IconButton(onClick = {
            Toast.makeText(
                context,
                if (onWatchlist == true) toastTextRemoveFromWatchlist else toastTextAddToWatchlist,
                Toast.LENGTH_LONG
            ).show()
            movieViewModel.changeOnWatchlist(!(onWatchlist ?: false))
        }) {
            // The icon is filled and light blue only when the flag is true. Null and false look
            // the same.
            Icon(
                imageVector = if (onWatchlist == true) Icons.Default.WatchLater else Icons.Outlined.WatchLater,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = if (onWatchlist == true) LightBlue else Color.DarkGray
            )
        }

        // This button only raises the flag, and AddToListDialog below handles the rest.
        IconButton(onClick = {
            openAddToListDialog.value = true
        }) {
            MovieMainInfoDefaults.AddToListIcon()
        }
    }

    //Dialog for rating the movie
    RatingDialog(rating = rating ?: 0,
        show = openRatingDialog.value,
        hasDeleteButton = true,
        onAccept = {
            openRatingDialog.value = false
            movieViewModel.changeRating(newRating = it)
        },
        onCancel = { openRatingDialog.value = false },
        onDelete = {
            openRatingDialog.value = false
            movieViewModel.changeRating(newRating = -1)
        }
    )

    // The dialog receives the MutableState holder itself rather than its value. The details may be
    // null.
    AddToListDialog(openAddToListDialog, details, db)
}
