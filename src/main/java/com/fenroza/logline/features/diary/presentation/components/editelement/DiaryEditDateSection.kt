/*
 * Renders a tappable row with a localized label, a space, the given date-time formatted by
 * DateHelper, and a trailing edit icon. Tapping only invokes the caller's callback, so any date
 * picking happens elsewhere.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.DateHelper
import java.time.LocalDateTime

@Composable
fun DiaryEditDateSection(
    watchDateTime: LocalDateTime,
    onButtonPressed: () -> Unit
) {
    TextButton(
        onClick = onButtonPressed
    ) {
        // TextButton lays its content out in a row, so weight(1f) gives the text all leftover
        // width and pushes the icon to the far end.
        Text(
            text = stringResource(R.string.diary_edit_date_section_text) +
                    " " +
                    DateHelper.formatDateToDisplay(watchDateTime),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        // A null description marks the icon as decorative, because the label already tells screen
        // readers what the button does.
        Icon(Icons.Default.Edit, null)
    }
}
