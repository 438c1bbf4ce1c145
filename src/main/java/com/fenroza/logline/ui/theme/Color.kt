/*
 * Colors used by the dark scheme and by accented titles.
 */
package com.fenroza.logline.ui.theme

import androidx.compose.ui.graphics.Color

val LightBlue = Color(0xFF4FC3F7)
val beige = Color(0xFFF5F5DC)
val DarkBlue = Color(0xFF0D47A1)
