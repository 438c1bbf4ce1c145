/*
 * Wraps content in MaterialTheme with a fixed dark scheme, light blue primary and dark blue
 * secondary, whatever the system setting.
 */
package com.fenroza.logline.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val DarkColors = darkColorScheme(
    primary = LightBlue,
    secondary = DarkBlue
)

@Composable
fun LoglineTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = DarkColors, content = content)
}
