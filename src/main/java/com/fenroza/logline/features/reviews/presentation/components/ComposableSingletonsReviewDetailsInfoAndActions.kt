/*
 * Holds one composable lambda that draws the edit-review icon, reading its description from string
 * resources during composition.
 */
package com.fenroza.logline.features.reviews.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenroza.logline.R

/**
 * Holds one shared edit-icon lambda that is reused across compositions.
 */
object ComposableSingletonsReviewDetailsInfoAndActions {

    /**
     * Because it is a var, it can be reassigned, and callers that read it afterwards draw the new
     * lambda.
     */
    internal var editReviewIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(R.string.edit_review_icon_description)
        )
    }
}
