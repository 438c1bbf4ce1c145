/*
 * Draws a row of three outlined buttons under the movie header. One opens the movie's YouTube
 * video through the platform URI handler, one navigates to the public reviews screen, and one
 * shares the movie's TMDB page through the system share sheet. details and video may be null while
 * the screen loads.
 */
package com.fenroza.logline.features.movie.presentation.components

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.domain.model.Video
import com.fenroza.logline.features.navigation.domain.model.Screen

/**
 * Trailer, public reviews and share buttons of the movie screen.
 */
@Composable
fun MovieFeaturesBar(
    details: MovieDetails?,
    video: Video?,
    navController: NavController
) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The button stays disabled until a video is known, so its click never builds the link
        // from a null key.
        OutlinedButton(
            onClick = { uriHandler.openUri("https://www.youtube.com/watch?v=${video?.key}") },
            enabled = video != null,
            content = ComposableSingletonsMovieFeaturesBar.trailerButtonContent
        )
        // If details hasn't loaded yet, the route gets id 0.
        OutlinedButton(
            onClick = { navController.navigate(Screen.MoviePublicReviewsScreen.withArgs(details?.id ?: 0)) },
            content = ComposableSingletonsMovieFeaturesBar.reviewsButtonContent
        )
        OutlinedButton(
            onClick = {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    // The plain-text ACTION_SEND is wrapped in a chooser without a title, so the
                    // user picks the target app on every share.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "https://www.themoviedb.org/movie/${details?.id}")
                }
                context.startActivity(Intent.createChooser(intent, null))
            },
            content = ComposableSingletonsMovieFeaturesBar.shareButtonContent
        )
    }
}
