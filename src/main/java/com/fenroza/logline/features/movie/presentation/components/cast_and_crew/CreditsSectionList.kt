/*
 * Shows a titled, horizontally scrolling row of credit items that are drawn by the caller's
 * content lambda. It starts with at most five items and adds a loading spinner at the end of the
 * row. When the row is scrolled to its end, the full list is shown after a one-second wait.
 */
package com.fenroza.logline.features.movie.presentation.components.cast_and_crew

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun <T> CreditsSectionList(title: String, list: List<T>?, content: @Composable (item: T) -> Unit) {
    // A null or empty list renders nothing at all, not even the title.
    if (!list.isNullOrEmpty()) {
        // Held in remember so the count survives recomposition; writing to it recomposes the row
        // with more items.
        val chunkSize = remember { mutableIntStateOf(5) }
        val rowScrollState = rememberScrollState()

        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, fontWeight = FontWeight.Bold)

            Row(
                modifier = Modifier
                    .horizontalScroll(rowScrollState)
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only the first items are shown until the row is scrolled to its end,
                // then the rest of the list is revealed after a short delay.
                val take = chunkSize.intValue.coerceAtMost(list.size)
                // For example, with 12 credits, take is 5 until the reveal, then 12; with 3
                // credits, take is 3 and no spinner appears.
                for (i in 0 until take) {
                    content(list[i])

                    // If all items fit without scrolling, value and maxValue are both 0, so this
                    // is true at once and the rest appears after the delay.
                    if (rowScrollState.value == rowScrollState.maxValue) {
                        // If the user scrolls away within the second, the condition turns false,
                        // this effect leaves composition and its coroutine is cancelled before it
                        // expands the list.
                        LaunchedEffect(Unit) {
                            delay(1000L)
                            chunkSize.intValue = list.size
                        }
                    }
                }
                // The spinner is the row's last item and disappears once chunkSize has been set to
                // the list size.
                if (chunkSize.intValue < list.size) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .height(80.dp)
                                .width(80.dp)
                                .padding(4.dp)
                        )
                    }
                }
            }
        }
    }
}
