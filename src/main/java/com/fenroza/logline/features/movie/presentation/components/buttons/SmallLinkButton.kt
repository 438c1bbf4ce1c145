/*
 * A small tonal button whose click hands the given URL to the caller's UriHandler; the caller also
 * decides whether it is enabled. The trailing 8.dp padding spaces out buttons placed side by side
 * in a row.
 */
package com.fenroza.logline.features.movie.presentation.components.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp

/**
 * A small button that opens the url.
 */
@Composable
fun SmallLinkButton(
    text: String,
    url: String,
    enabled: Boolean,
    uriHandler: UriHandler
) {
    FilledTonalButton(
        onClick = { uriHandler.openUri(url) },
        enabled = enabled,
        modifier = Modifier.padding(end = 8.dp)
    ) {
        Text(text = text, style = MaterialTheme.typography.labelSmall)
    }
}
