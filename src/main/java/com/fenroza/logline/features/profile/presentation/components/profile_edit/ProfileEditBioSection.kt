/*
 * Draws the bio part of the profile edit form as three loose siblings: a label, a full-width
 * button showing the current bio, and a divider. Tapping the button only sets the caller-owned
 * openEditBioDialog flag to true; nothing here reads it back or clears it.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R

@Composable
fun ProfileEditBioSection(openEditBioDialog: MutableState<Boolean>, bioText: String?) {
    // No wrapping layout is emitted, so these three children are placed by whatever container the
    // caller puts them in.
    Text(
        text = stringResource(R.string.profile_bio_title),
        modifier = Modifier.padding(8.dp),
        style = MaterialTheme.typography.labelLarge
    )

    ElevatedButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = { openEditBioDialog.value = true }
    ) {
        // With minLines and maxLines both 3, the button keeps a fixed three-line height: a null
        // bio shows as empty text without shrinking it, and a long bio is cut off after three
        // lines.
        Text(
            modifier = Modifier.width(250.dp),
            text = bioText ?: "",
            textAlign = TextAlign.Start,
            maxLines = 3,
            minLines = 3,
        )
        // weight works here because the button content is a RowScope, so the icon takes the width
        // left after the 250dp text.
        Icon(
            modifier = Modifier.weight(1f),
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(R.string.edit_icon_description)
        )
    }

    HorizontalDivider(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
    )
}
