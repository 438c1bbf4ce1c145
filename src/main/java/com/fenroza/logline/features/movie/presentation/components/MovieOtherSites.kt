/*
 * Shows an "other sites" section with one link button per external movie site. Each URL is built
 * from the TMDB id or IMDb id in the details. A button is enabled only when the id its URL needs
 * is present. If details is null, every button is shown disabled.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.presentation.components.buttons.SmallLinkButton

@Composable
fun MovieOtherSites(
    details: MovieDetails?
) {
    val uriHandler = LocalUriHandler.current
    val tmdbId = details?.id
    val imdbId = details?.imdbId

    // A null id is interpolated as the text "null", for example ".../title/null". The enabled flag
    // below keeps such a link from being active.
    val sources = listOf(
        "TMDB" to "https://www.themoviedb.org/movie/${tmdbId}",
        "IMDb" to "https://www.imdb.com/title/${imdbId}",
        "Letterboxd" to "https://letterboxd.com/tmdb/${tmdbId}"
    )

    HorizontalDivider(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    )

    Column {
        Text(
            text = stringResource(R.string.other_sites_title),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            style = MaterialTheme.typography.titleSmall
        )

        Row {
            sources.forEach { (name, url) ->
                val enabled = if (name == "IMDb") imdbId != null else tmdbId != null
                SmallLinkButton(name, url, enabled, uriHandler)
            }
        }
    }
}
