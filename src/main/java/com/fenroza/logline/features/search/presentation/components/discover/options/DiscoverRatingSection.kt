/*
 * Lets the user pick a vote-average range between 0 and 10 and writes it into the shared
 * DiscoverOptions. A null bound is shown as the edge of the range, 0 or 10. The local slider
 * floats hold the exact drag position and survive recreation through rememberSaveable, while the
 * options keep rounded bounds.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.components.utils.DiscoverHelper
import kotlin.math.round

@Composable
fun DiscoverRatingSection(
    discoverOptions: MutableState<DiscoverOptions>,
) {
    val context = LocalContext.current
    var sliderStart by rememberSaveable { mutableFloatStateOf(discoverOptions.value.voteAverageGte ?: 0f) }
    var sliderEnd by rememberSaveable { mutableFloatStateOf(discoverOptions.value.voteAverageLte ?: 10f) }
    val sliderRange = sliderStart..sliderEnd

    // Resyncs the slider whenever the stored options change, including from outside such as a
    // reset. It also runs after the slider's own updates, so a drag to 6.4 settles on the stored
    // 6.0.
    LaunchedEffect(discoverOptions.value){
        sliderStart = discoverOptions.value.voteAverageGte ?: 0f
        sliderEnd = discoverOptions.value.voteAverageLte ?: 10f
    }
    Text(
        text = DiscoverHelper.formatRatingText(sliderStart, sliderEnd, context)
    )
    // With steps = 9 the slider has 11 stops, one for each whole number from 0 to 10. Rounding
    // keeps the stored bounds whole even mid-drag.
    RangeSlider(
        value = sliderRange,
        onValueChange = {
            sliderStart = it.start
            sliderEnd = it.endInclusive
            discoverOptions.value = discoverOptions.value.copy(
                voteAverageGte = round(sliderStart),
                voteAverageLte = round(sliderEnd)
            )
        },
        valueRange = 0f..10f,
        steps = 9,
    )

}
