/*
 * Shows a modal dialog for picking a rating from 0 to 10 stars, with 0 meaning no rating. The
 * choice lives in local state seeded from `rating`. OK passes that local value to `onAccept`.
 * Cancel or dismissing the dialog calls `onCancel` and discards the choice. A delete icon that
 * calls `onDelete` appears only when `hasDeleteButton` is true. The caller owns `show` and must
 * set it false in these callbacks, since none of the buttons hides the dialog by itself.
 */
package com.fenroza.logline.features.core.presentation.components

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenroza.logline.R

/**
 * The opt-in is required because `pointerInteropFilter`, used for the star taps, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingDialog(
    rating      : Int,
    show        : Boolean,
    hasDeleteButton: Boolean = false,
    onAccept    : (rating: Int) -> Unit,
    onCancel    : () -> Unit,
    onDelete    : () -> Unit = {},
){

    // Because this return comes before `remember`, hiding the dialog drops the local rating, so
    // each new showing starts again from `rating`.
    if(!show) return

    // A negative or zero `rating` starts as 0, for example -2 becomes 0. `remember` has no key, so
    // a change to `rating` while the dialog stays shown does not reset the local choice.
    var movieRating by remember { mutableIntStateOf(
        if(rating>0)rating else 0
    ) }

    AlertDialog(
        modifier = Modifier.padding(0.dp).width(500.dp),
        title   = {
            Row {
                Text(
                    text = stringResource(R.string.change_rating_text),
                    modifier = Modifier.weight(1f)
                )
                // The header shows the number when a rating is set, and otherwise a two-line text
                // from the no and rating string resources.
                if(movieRating >0){
                    Text(
                        text = movieRating.toString(),
                        fontSize = 40.sp,
                        style = MaterialTheme.typography.headlineLarge
                    )
                }
                else{
                    Column {
                        Text(
                            text = stringResource(R.string.no_text),
                            fontSize = 15.sp,
                            style = MaterialTheme.typography.headlineLarge.copy(
                                lineHeight = 20.sp,
                            )
                        )
                        Text(
                            text = stringResource(R.string.rating_text),
                            fontSize = 15.sp,
                            style = MaterialTheme.typography.headlineLarge.copy(
                                lineHeight = 20.sp,
                            )
                        )
                    }
                }
            }
            Spacer(Modifier.padding(32.dp))
        },
        text    = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Each star's index is the rating it sets, so tapping star 7 sets 7; stars up to
                // the current rating are drawn filled.
                for( star in 1..10 ){
                    Icon(
                        modifier = Modifier.pointerInteropFilter { event ->
                            val pressed = event.action == MotionEvent.ACTION_DOWN
                            // Only the touch-down event changes the rating, so sliding a finger
                            // across the stars does not change it.
                            if(pressed){
                                // tapping the first star again clears a rating of 1
                                movieRating = when {
                                    // Starting from 3, tapping star 1 gives 1 and a second tap
                                    // gives 0; star 1 is the only way to clear a rating.
                                    movieRating == 1 && star == 1 -> 0
                                    else -> star
                                }
                            }
                            // Returning true consumes every pointer event on the star.
                            true
                        }.size(27.dp),
                        imageVector = if(star <= movieRating)
                            Icons.Default.StarRate
                        else
                            Icons.Default.StarOutline,
                        tint = Color.Yellow,
                        contentDescription  = null,
                    )
                }
            }
            Spacer(Modifier.padding(32.dp))
        },
        onDismissRequest    = { onCancel() },
        confirmButton       = {
            Button(onClick = { onAccept(movieRating) }){ Text("OK") }
        },
        dismissButton       = {
            Row(horizontalArrangement = Arrangement.Start) {
                // The spacer after the delete icon keeps it apart from Cancel.
                if(hasDeleteButton){
                    IconButton(onClick = { onDelete() }){ Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = null
                    ) }
                    Spacer(Modifier.padding(28.dp))
                }
                Button(onClick = { onCancel() }){ Text("Cancel") }
            }
        }
    )
}
