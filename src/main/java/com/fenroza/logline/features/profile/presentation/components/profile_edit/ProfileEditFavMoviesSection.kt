/*
 * Lays out the favourite-movie slots of the profile edit form and links them to the movie picker
 * dialog. Each list entry is either a movie, shown as a poster with a remove button, or null,
 * shown as an add image. Removing a movie passes null for that slot to the view model. Tapping an
 * add image records the slot index and raises a flag. SelectFavMovieDialog receives both states,
 * so it can see which slot to fill.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs.SelectFavMovieDialog
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel

@Composable
fun ProfileEditFavMoviesSection(
    list: List<Movie?>?,
    profileViewModel: ProfileViewModel
) {
    // Both states are remembered here and passed as MutableState objects to SelectFavMovieDialog,
    // so the slots and the dialog read and write the same flag and index.
    val openSelectFavMovieDialog = remember { mutableStateOf(false) }
    // -1 means no empty slot has been tapped yet, and it is overwritten with the tapped slot's
    // index before the flag is raised.
    val movieIndex = remember { mutableIntStateOf(-1) }
    HorizontalDivider(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
    )
    Text(
        text = stringResource(R.string.favourite_movies_title2),
        modifier = Modifier.padding(8.dp),
        style = MaterialTheme.typography.labelLarge
    )
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null list draws no slots. Otherwise every entry, filled or null, gets one cell of
        // weight 1f, so three entries share the row width equally after the spacers.
        list?.forEachIndexed { index, movie ->
            Log.e("Profile", "movie_index: $movie $index")
            if (movie != null) {
                // The base path ends without a slash, so posterUrl is joined as it is; for example
                // "/abc.jpg" becomes ".../w600_and_h900_bestv2/abc.jpg".
                val imageUrl = "https://image.tmdb.org/t/p/w600_and_h900_bestv2"+movie.posterUrl
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = movie.title,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = painterResource(R.drawable.movie_poster_placeholder)
                    )
                    // The small button is aligned to the poster's top-right corner. Its click
                    // passes the captured loop index and null to setFavMovieAtIndex, which targets
                    // only this slot.
                    FilledTonalIconButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(2.dp)
                            .size(20.dp),
                        onClick = {
                            // remove image from list
                            profileViewModel.setFavMovieAtIndex(index, null)
                        }) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "Remove image",
                        )
                    }
                }

            } else {
                // Null entries show the add image, which has a null contentDescription, so
                // accessibility services get no label for it.
                Image(
                    painter = painterResource(R.drawable.add_favourite_movie),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable {
                            // Stores which slot was tapped before opening the dialog, so the
                            // dialog reads the right target through the shared state.
                            movieIndex.intValue = index
                            openSelectFavMovieDialog.value = true
                        },
                )
            }
            // A spacer follows every cell, including the last one, so the row ends with trailing
            // space.
            Spacer(
                modifier = Modifier.padding(4.dp)
            )
        }
    }

    // The dialog is called on every composition of this section. It gets the state holders
    // themselves, not their values, so it can read the flag and index and change them.
    SelectFavMovieDialog(
        openSelectFavMovieDialog = openSelectFavMovieDialog,
        favMovieClickedIndex = movieIndex,
        profileViewModel = profileViewModel,
    )
}
