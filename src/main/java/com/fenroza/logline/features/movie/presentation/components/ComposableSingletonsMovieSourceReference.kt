/*
 * Supplies the parts of a source-credit tooltip: an info icon to anchor it and a tooltip body that
 * shows the credit text inside a card. The tooltip body passes creditsText as the Card's column
 * content. That reference is read only when the tooltip composes, after the object has finished
 * initializing.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * The opt-in is needed because TooltipScope is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsMovieSourceReference {
    val creditsText:
        @Composable
        (ColumnScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(id = R.string.tmdb_credits_text),
                modifier = Modifier.padding(8.dp),
            )
        }

    /**
     * The padding stacks: the card sits 8.dp inside the tooltip area and the text sits a further
     * 8.dp inside the card, so the text is 16.dp from the outer edge.
     */
    val creditsTooltip: @Composable (TooltipScope.() -> Unit) = @Composable {
        Card(
            modifier = Modifier.padding(8.dp),
            content = ComposableSingletonsMovieSourceReference.creditsText,
        )
    }

    /**
     * This icon carries a content description, unlike the other icons, because no visible text
     * names it.
     */
    val infoIcon: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Outlined.Info,
            contentDescription = stringResource(id = R.string.source_tooltip_description),
            modifier = Modifier,
        )
    }
}
