/*
 * Shows a diary entry's rating as a button holding a label and an edit icon; a rating of 0 or
 * below shows the no-rating text instead of a number. Pressing anywhere on the button calls
 * onEditRating.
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

/**
 * The rating of a diary entry, 0 shown as no rating; pressing it opens the rating dialog.
 */
@Composable
fun DiaryEditRatingSection(
    rating: Int,
    onEditRating: () -> Unit
) {
    TextButton(
        onClick = onEditRating
    ) {
        // The weight gives the text the width left beside the icon, which keeps the icon at the
        // end.
        Text(
            text = if (rating > 0) {
                // For example, a rating of 4 reads as the rating label, a space and 4.
                stringResource(R.string.diary_edit_rating_section_rating_text) + " " + rating
            } else {
                stringResource(R.string.diary_edit_rating_section_no_rating_text)
            },
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        Icon(Icons.Default.Edit, null)
    }
}
