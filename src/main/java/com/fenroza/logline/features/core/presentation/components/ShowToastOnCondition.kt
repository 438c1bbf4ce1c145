/*
 * Shows an Android toast from Compose once each time a flag turns true, rather than on every
 * recomposition.
 */
package com.fenroza.logline.features.core.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun ShowToastOnCondition(
    condition: Boolean,
    message: String,
    context: Context = LocalContext.current,
    toastLength: Int = Toast.LENGTH_SHORT,
) {

    // Keyed on condition alone, so a new message while it stays true shows nothing; going false
    // then true shows it again.
    LaunchedEffect(condition) {
        if (condition) {
            Toast.makeText(context, message, toastLength).show()
        }
    }
}
