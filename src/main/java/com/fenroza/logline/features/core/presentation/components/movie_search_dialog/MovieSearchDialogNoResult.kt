/*
 * Shows a centred message saying the search found no movies, drawn by the results column when the
 * result list is empty. An outer full-width box centres the content horizontally, and an inner
 * column pushes the text down from the top of the dialog area.
 */
package com.fenroza.logline.features.core.presentation.components.movie_search_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenroza.logline.R

@Composable
fun MovieSearchDialogNoResult(){
    // Filling the width lets Alignment.Center centre the text across the dialog rather than just
    // within its own size.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 32dp top padding sets the message a fixed distance below the search field.
        Column(
            Modifier
                .padding(top = 32.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.no_search_result_text),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
