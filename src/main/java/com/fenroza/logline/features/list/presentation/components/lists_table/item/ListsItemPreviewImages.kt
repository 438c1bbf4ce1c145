/*
 * Shows up to three poster previews for a list: one full poster and two cropped strips. Movies are
 * chosen by their stored position field (0, 1, 2), not by their index in the given list. The
 * images are emitted without a container, so the caller's Row lays them out side by side.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.list.domain.model.MovieWithListItem

@Composable
fun ListsItemPreviewImages(list: List<MovieWithListItem>?) {
    // A null list, or no entry with that position, yields null here.
    val movieInPos0 = list?.firstOrNull { it.movieInList.position == 0 }
    val movieInPos1 = list?.firstOrNull { it.movieInList.position == 1 }
    val movieInPos2 = list?.firstOrNull { it.movieInList.position == 2 }
    // The raw, possibly null, poster url is passed to processPosterUrl without a null check. A
    // missing movie selects no_movie_poster_placeholder as the error image.
    AsyncImage(model = MovieHelper.processPosterUrl(movieInPos0?.movie?.posterUrl),
        contentDescription = null,
        error = painterResource(id = if (movieInPos0 != null) R.drawable.movie_poster_placeholder
        else R.drawable.no_movie_poster_placeholder))

    // Without a movie at position 1, url stays null, so the strip falls back to
    // poster_placeholder.
    AsyncImageCutPoster(url = movieInPos1?.movie?.posterUrl?.let { MovieHelper.processPosterUrl(it) })
    AsyncImageCutPoster(url = movieInPos2?.movie?.posterUrl?.let { MovieHelper.processPosterUrl(it) })
}
