/*
 * Shows a titled row of favourite-movie slots, one for each entry in the list. A non-null entry
 * shows its poster and opens that movie's screen when tapped. A null entry shows an add image.
 * Tapping it records the slot's index and raises a flag, and both are kept in remembered state
 * holders. SelectFavMovieDialog receives those same holder objects, so whatever the tap writes is
 * visible to it.
 */
package com.fenroza.logline.features.profile.presentation.components.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs.SelectFavMovieDialog
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel

@Composable
fun MovieFavouriteRow(
    navController: NavController,
    list: List<Movie?>?,
    profileViewModel : ProfileViewModel
) {

    // The MutableState objects themselves are passed on, not their values, so the dialog shares
    // them with the slot taps.
    var openSelectFavMovieDialog = remember { mutableStateOf(false) }
    var favMovieClickedIndex = remember { mutableIntStateOf(-1) } // index of the clicked empty favourite slot

    Text(text = stringResource(R.string.favourite_movies_title))


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // A null list gives an empty row, and every entry gets weight 1f, so n slots split the
        // width equally after the spacers.
        list?.forEachIndexed{ index,movie: Movie? ->
            if (movie!=null){
                // The posterUrl is appended to a fixed image base path, and the placeholder
                // drawable shows if the image fails to load.
                AsyncImage(
                    model = "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + movie.posterUrl,
                    contentDescription = movie.title,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable {
                            // The movie's id goes to the route as a string argument.
                            navController.navigate(Screen.MovieScreen.withArgs(movie.id.toString()))

                        },
                    error = painterResource(id = R.drawable.movie_poster_placeholder)

                )
            }else{
                Image(
                    painter = painterResource(id = R.drawable.add_favourite_movie),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable {
                            // The index is written before the dialog flag is set. For example,
                            // with [A, null, C], tapping the middle slot stores 1.
                            favMovieClickedIndex.intValue = index
                            openSelectFavMovieDialog.value = true
                        }
                )
            }
            // A spacer follows every slot, including the last, and its 4 dp padding on each side
            // makes it 8 dp wide.
            Spacer(modifier = Modifier.padding(4.dp))
        }
    }

    // This is composed on every pass, whether or not a slot was tapped.
    SelectFavMovieDialog(
        openSelectFavMovieDialog = openSelectFavMovieDialog,
        favMovieClickedIndex = favMovieClickedIndex,
        profileViewModel = profileViewModel
    )

}
