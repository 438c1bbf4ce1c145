/*
 * Shows the movie of the entry being edited as a 100 by 150 dp poster, with its title in large
 * type and its release year below. The title and year arrive ready to show, so nothing here
 * formats them.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R

/**
 * The movie of a diary entry: its poster beside its title and release year.
 */
@Composable
fun DiaryEditHeader(
    title: String,
    posterUrl: String?,
    releaseYear: String
) {
    Row {
        // The URL goes to the image loader as given, so the caller must build a full URL from a
        // bare TMDB path; a failed load shows the placeholder drawable.
        AsyncImage(
            model = posterUrl,
            contentDescription = title + stringResource(R.string.poster_description_appendage),
            error = painterResource(R.drawable.movie_poster_placeholder),
            modifier = Modifier.height(150.dp).width(100.dp)
        )
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleLarge)
            Text(text = releaseYear, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
