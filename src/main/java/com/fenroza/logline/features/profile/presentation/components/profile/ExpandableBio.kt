/*
 * Shows a bio centred and cut to maxLines with an ellipsis, and shows the full text once tapped.
 * Each tap flips a remembered flag, which swaps between the two Text calls. The outer Column adds
 * the 16 dp margin. The inner Column animates the height change and handles taps without a visual
 * ripple.
 */
package com.fenroza.logline.features.profile.presentation.components.profile

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableBio(text: String, maxLines: Int = 2) {

    // The flag starts false, so the bio always first appears collapsed, and it stays in memory
    // only while this composable remains in composition.
    var showMore by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(animationSpec = tween(100))
                .clickable(indication = null, interactionSource = interactionSource) {
                    showMore = !showMore
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only the collapsed branch sets maxLines, so a bio that already fits in maxLines
            // looks the same in both states.
            if (showMore) {
                Text(text = text, textAlign = TextAlign.Center)
            } else {
                Text(text = text, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = maxLines)
            }
        }
    }
}
