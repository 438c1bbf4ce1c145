/*
 * Shows a spinning progress indicator centered in all the space its parent gives, for screens
 * still waiting on content.
 */
package com.fenroza.logline.features.core.presentation.components.load

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the width is narrowed to 32 dp here; the height is left to the indicator's own
        // default size.
        CircularProgressIndicator(
            modifier = Modifier.width(32.dp),
            strokeWidth = 4.dp
        )
    }
}
