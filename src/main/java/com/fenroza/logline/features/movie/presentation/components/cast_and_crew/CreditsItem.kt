/*
 * Draws one fixed-size credit tile: a cropped picture card above the person's name and role, with
 * the whole column clickable. The caller supplies the role text and the description prefix, so the
 * same tile serves cast members (character) and crew members (job).
 */
package com.fenroza.logline.features.movie.presentation.components.cast_and_crew

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.MovieHelper

/**
 * One person of the cast or crew: the picture, the name and the role; a tap opens the person.
 */
@Composable
fun CreditsItem(
    name: String,
    role: String?,
    profilePath: String?,
    imageDescription: String,
    onClick: () -> Unit
) {
    // The fixed 100.dp width keeps tiles even in a row of credits and makes a long name wrap
    // instead of widening the tile.
    Column(
        modifier = Modifier
            .width(100.dp)
            .clickable { onClick() }
    ) {
        Card(modifier = Modifier
            .height(150.dp)
            .width(100.dp)
        ) {
            // The person placeholder covers both loading and a failed load. The description is the
            // prefix followed by a space and the name. Crop fills the whole 100 by 150 card.
            AsyncImage(
                model = MovieHelper.processPosterUrl(profilePath),
                contentDescription = "$imageDescription $name",
                placeholder = painterResource(R.drawable.person_placeholder),
                error = painterResource(R.drawable.person_placeholder),
                contentScale = ContentScale.Crop
            )
        }
        Text(text = name, style = MaterialTheme.typography.bodySmall)
        // A null role becomes an empty line, so tiles with and without a role keep the same
        // layout.
        Text(
            text = role ?: "",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
