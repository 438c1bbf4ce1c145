/*
 * Returns paddingOldApi, zero by default, on Android versions before Vanilla Ice Cream and
 * paddingNewApi from that version on.
 */
package com.fenroza.logline.features.core.presentation.components.modifier

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun setPaddingBasedOnApiLvl(
    paddingNewApi: Dp,
    paddingOldApi: Dp = 0.dp,
): Dp {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        paddingOldApi
    } else {
        paddingNewApi
    }
}
