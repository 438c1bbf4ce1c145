/*
 * Renders a full-width Material 3 button with the apply-filters label and passes taps to the
 * caller's onClick. The button is inset 32.dp on both sides.
 */
package com.fenroza.logline.features.core.presentation.components.filter_dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.modifier.setPaddingBasedOnApiLvl

@Composable
internal fun FilterApplyButton(
    onClick: () -> Unit,
) {
    // setPaddingBasedOnApiLvl picks the bottom padding from 86.dp and 32.dp. The side padding
    // stays a fixed 32.dp.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp)
            .padding(bottom = setPaddingBasedOnApiLvl(86.dp, 32.dp)),
    ) { Text(stringResource(R.string.apply_filters_label)) }
}
