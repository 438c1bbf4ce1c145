/*
 * Shows the profile edit screen's banner section, where the user can view, replace or reset the
 * banner image. Tapping the banner opens the system photo picker, and the picked image goes
 * through the launcher callback. That callback copies the image to storage through
 * ProfileEditExtensions, stores the returned URI string in ProfileViewModel, then navigates back
 * onto the edit screen route. The reset button deletes the file at the current path and stores an
 * empty path in the view model.
 */
package com.fenroza.logline.features.profile.presentation.components.profile_edit

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.fenroza.logline.features.profile.presentation.utils.ProfileEditExtensions

@Composable
fun ProfileEditBannerSection(
    profile: UserProfile?,
    profileViewModel: ProfileViewModel,
    navController: NavController,
) {

    val context = LocalContext.current
    // This is null until a profile is present, and it is read during composition, so the reset
    // handler deletes the path shown at that moment.
    val bannerImagePath = profile?.bannerImagePath

    // The picker returns a null uri when the user cancels, in which case nothing is saved and no
    // navigation happens.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        val savedImageUri = uri?.let {
            // Every pick passes the same file name, so the stored banner path always names
            // "banner_image.jpg".
            ProfileEditExtensions.saveImageToStorage(
                context = context,
                uri = uri,
                fileName = "banner_image.jpg"
            )
        }

        // The path is stored and the screen reloaded only when saving returned a URI.
        savedImageUri?.let {
            profileViewModel.setBannerImagePath(savedImageUri.toString())
            // Recarrega a tela de edição sem empilhar outra cópia
            navController.navigate(Screen.ProfileEditScreen.route) {
                popUpTo(Screen.ProfileEditScreen.route) {
                    inclusive = true
                }
            }
        }
    }

    Column() {
        Text(
            text = stringResource(R.string.banner_image_title), // Título para a imagem
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.labelLarge
        )

        // The ImageOnly request limits the picker to images, excluding videos.
        Card(
            onClick = {
                launcher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            },
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth()
                .border(2.dp, Color.DarkGray)
        ) {
            // If loading the stored path fails, the default banner drawable is drawn instead,
            // cropped to fill the 120dp card.
            AsyncImage(
                model = bannerImagePath,
                contentDescription = stringResource(R.string.banner_image_description),
                modifier = Modifier.fillMaxSize(),
                error = painterResource(R.drawable.default_banner_image),
                contentScale = ContentScale.Crop
            )
        }

        // The file is deleted before the path is cleared, because bannerImagePath still holds the
        // old path at that point.
        TextButton(
            onClick = {
                ProfileEditExtensions.deleteFile(bannerImagePath)
                profileViewModel.setBannerImagePath("")
            },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Text(stringResource(R.string.reset_to_default_text))
        }
    }
}
