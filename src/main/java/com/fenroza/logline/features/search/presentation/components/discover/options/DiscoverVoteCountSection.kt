/*
 * Shows a slider that picks a minimum vote count from a fixed set of four values and writes the
 * choice into the shared discover options. The slider works on positions in the value list rather
 * than on raw counts. Its position is restored from saved state, and it is worked out again
 * whenever voteCountGte changes elsewhere. Dragging rounds to the nearest position and copies the
 * matching count into the options. A label shows the current count with a plus sign.
 */
package com.fenroza.logline.features.search.presentation.components.discover.options

import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.search.domain.model.DiscoverOptions
import com.fenroza.logline.features.search.presentation.components.utils.DiscoverHelper
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
fun DiscoverVoteCountSection(discoverOptions: MutableState<DiscoverOptions>) {

    // The slider position is an index into this list, so position 2 means a count of 1000.
    val sliderVoteCountValues = listOf(0f, 100f, 1000f, 10000f)

    val sliderPosition = rememberSaveable {
        val currentIndex = sliderVoteCountValues.indexOf(discoverOptions.value.voteCountGte)
        mutableFloatStateOf(
            if (currentIndex == -1) {
                0f // Default to first element if not found
            } else {
                currentIndex.toFloat()
            }
        )
    }

    // Use LaunchedEffect to update slider position when discoverOptions changes
    LaunchedEffect(discoverOptions.value.voteCountGte) {
        // As above, a null or unlisted count puts the slider at position 0.
        sliderPosition.floatValue = sliderVoteCountValues.indexOf(discoverOptions.value.voteCountGte).coerceAtLeast(0).toFloat()
    }

    Text(
        stringResource(R.string.vote_count_text) + " (" +
                DiscoverHelper.formatNumber(discoverOptions.value.voteCountGte?.toInt()) +
                "+)"
    )
    // With a 0 to 3 range, steps = 2 adds two inner stops, so the thumb snaps to 0, 1, 2 or 3;
    // onValueChange also rounds, so 1.6 becomes index 2, a count of 1000.
    Slider(
        value = sliderPosition.floatValue,
        onValueChange = { onChangedValue ->
            sliderPosition.floatValue = round(onChangedValue)
            discoverOptions.value =
                discoverOptions.value.copy(voteCountGte = sliderVoteCountValues[onChangedValue.roundToInt()])
        },
        valueRange = 0f..(sliderVoteCountValues.size - 1).toFloat(),
        steps = sliderVoteCountValues.size - 2
    )
}
