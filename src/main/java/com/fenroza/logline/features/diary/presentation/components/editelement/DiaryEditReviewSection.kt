/*
 * Shows the review of the entry being edited: a button with the review label and an edit icon that
 * calls onEditReview, and below it the review text. An empty review shows only the button. Long
 * reviews are cut to five lines ending in an ellipsis.
 */
package com.fenroza.logline.features.diary.presentation.components.editelement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

/**
 * The review of a diary entry under its label; pressing the label opens the review dialog.
 */
@Composable
fun DiaryEditReviewSection(
    review: String,
    onEditReview: () -> Unit
) {
    Column {
        TextButton(
            onClick = onEditReview
        ) {
            // The weight gives the label the width beside the icon, which keeps the icon at the
            // row's end.
            Text(
                text = stringResource(R.string.diary_edit_review_section_text),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )
            Icon(Icons.Default.Edit, null)
        }
        if (review.isNotEmpty()) {
            // The horizontal padding matches the text button's own side padding, so the review
            // lines up with the label.
            Text(
                text = review,
                modifier = Modifier.padding(horizontal = 12.dp),
                maxLines = 5,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
