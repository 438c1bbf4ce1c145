/*
 * Renders the profile-image part of the edit screen: a circular card showing the current image,
 * which opens the system photo picker when tapped, and a delete button below it. A picked image's
 * Uri is passed to saveImageToStorage under a fixed file name. Only when that returns a non-null
 * Uri is its string stored through profileViewModel.setProfileImagePath and the edit screen
 * navigated to again. Deleting passes the current path to deleteFile, then sets the stored path to
 * an empty string. The image shown comes from the profile argument rather than the view model, so
 * a change appears only once the caller passes an updated profile.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.profile.domain.model.UserProfile
import com.fenroza.logline.features.profile.presentation.screen_profile.ProfileViewModel
import com.fenroza.logline.features.profile.presentation.utils.ProfileEditExtensions.deleteFile
import com.fenroza.logline.features.profile.presentation.utils.ProfileEditExtensions.saveImageToStorage

@Composable
fun ProfileEditImageSection(
    profile: UserProfile?,
    profileViewModel: ProfileViewModel,
    navController: NavController
) {
    val context = LocalContext.current
    // Read once per composition and used by both the AsyncImage model and the delete action, so
    // the delete button targets the path of the profile as last passed in.
    val profileImagePath = profile?.profileImagePath

    // rememberLauncherForActivityResult keeps the launcher across recompositions; it must be
    // registered here, during composition, before the card's onClick can launch it.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            val storageUri: Uri? =
                if (uri != null) {
                    saveImageToStorage(context, uri, "profile_image.jpg")
                } else {
                    // A null uri means the picker was closed without a choice, so nothing is saved
                    // and no navigation happens.
                    null
                }
            if (storageUri != null) {
                profileViewModel.setProfileImagePath(storageUri.toString())
                // popUpTo with inclusive removes the existing ProfileEditScreen entry before the
                // new one is pushed, so the back stack holds one edit screen instead of two.
                navController.navigate(Screen.ProfileEditScreen.route) {
                    popUpTo(Screen.ProfileEditScreen.route) { inclusive = true }
                }
            }
        }

    )
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.profile_image_title),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.labelLarge,
        )
        // A 120dp square clipped to CircleShape with a matching border draws a circle; the whole
        // card is the tap target, and ImageOnly limits the picker to images.
        Card(
            onClick = {
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }, modifier = Modifier
                .height(120.dp)
                .width(120.dp)
                .clip(CircleShape)
                .border(2.dp, Color.DarkGray, CircleShape)
        ) {
            // Crop fills the circle without distortion; if the path is missing or fails to load,
            // the default_profile_image drawable is shown instead.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = profileImagePath,
                error = painterResource(id = com.fenroza.logline.R.drawable.default_profile_image),
                contentDescription = stringResource(id = R.string.profile_image_title),
                contentScale = ContentScale.Crop
            )
        }
        TextButton(
            onClick = {
                deleteFile(profileImagePath)
                profileViewModel.setProfileImagePath("")
            },
            content = {
                Icon(
                    painter = painterResource(id = com.fenroza.logline.R.drawable.delete_foreground),
                    contentDescription = stringResource(id = R.string.delete_icon_description)
                )
            })
    }
    // The Spacer sits after the Column, so its 8dp padding on each side leaves 16dp of space after
    // the section in the caller's layout.
    Spacer(modifier = Modifier.padding(8.dp))
}
