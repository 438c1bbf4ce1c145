/*
 * Holds three fixed composable lambdas that fill a Row-scoped button slot: two plain text labels
 * and a share label made of an icon plus text. Each lambda is created once, when the object is
 * first initialized, and the same instance is returned on every read. Labels are looked up from
 * string resources each time the lambda composes, so they follow the current configuration.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

internal object ComposableSingletonsMovieFeaturesBar {
    val trailerButtonContent:
        @Composable
        (RowScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(id = R.string.trailer_button_text),
                modifier = Modifier,
            )
        }

    val reviewsButtonContent:
        @Composable
        (RowScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(id = R.string.reviews_button_text),
                modifier = Modifier,
            )
        }

    val shareButtonContent:
        @Composable
        (RowScope.() -> Unit) =
        @Composable {
            // The description is null because the text label next to it already names the action
            // for accessibility services.
            Icon(
                imageVector = Icons.Default.Share,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // The Spacer has no size of its own, so padding alone sets it: 4.dp on each side gives
            // an 8.dp gap between the icon and the label.
            Spacer(modifier = Modifier.padding(4.dp))
            Text(
                text = stringResource(id = R.string.share_button_text),
                modifier = Modifier,
            )
        }
}
