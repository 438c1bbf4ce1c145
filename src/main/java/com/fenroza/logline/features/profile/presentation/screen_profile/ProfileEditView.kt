/*
 * Renders the profile editing screen by asking the view model to load the stored profile once and
 * observing its LiveData. The loaded name, bio, profile and favourite movies are then passed to
 * the section composables. Two remembered boolean states are shared between the name and bio
 * sections and their dialogs, which is how a section opens its dialog. The image, banner and
 * favourite-movie sections and both dialogs receive the same model instance.
 */
package com.fenroza.logline.features.profile.presentation.screen_profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.profile.presentation.components.profile_edit.ProfileEditBannerSection
import com.fenroza.logline.features.profile.presentation.components.profile_edit.ProfileEditBioSection
import com.fenroza.logline.features.profile.presentation.components.profile_edit.ProfileEditFavMoviesSection
import com.fenroza.logline.features.profile.presentation.components.profile_edit.ProfileEditImageSection
import com.fenroza.logline.features.profile.presentation.components.profile_edit.ProfileEditNameSection
import com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs.EditBioDialog
import com.fenroza.logline.features.profile.presentation.components.profile_edit.dialogs.EditProfileNameDialog
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The default model is created or reused through viewModel(), scoped to the current
 * ViewModelStoreOwner, and the factory only builds it from the database's user-profile DAO when no
 * instance exists yet.
 */
@Composable
fun ProfileEditView(
  navController: NavController,
  db : LoglineDatabase,
  model: ProfileViewModel = viewModel(factory = ProfileViewModelFactory(db.userProfileDao))
) {

  // Keyed on Unit, so the load starts once when this composable enters composition, not on each
  // recomposition.
  LaunchedEffect(Unit) {
    model.getUserProfileData()
  }

  ProvideTopBarTitle(Screen.ProfileEditScreen.title.asString())
  ProvideTopBarBackNavigationIcon(navController = navController)
  // This stays null until the LiveData first emits, so every field below is read with safe calls
  // and starts out null.
  val userProfileData by model.userProfileData.observeAsState()
  // The MutableState object itself is passed on, so the section and the dialog read and write the
  // same flag across recompositions.
  var openEditProfileNameDialog = remember { mutableStateOf(false) }
  var openEditBioDialog = remember { mutableStateOf(false) }

  LazyColumn(modifier = Modifier.padding(16.dp)) {
    item {
      ProfileEditNameSection(
        openEditProfileNameDialog = openEditProfileNameDialog,
        userName = userProfileData?.userProfile?.username
      )

      ProfileEditBioSection(
        openEditBioDialog = openEditBioDialog,
        bioText = userProfileData?.userProfile?.bioText
      )

      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {

        ProfileEditImageSection(
          userProfileData?.userProfile,
          model,
          navController
        )

        ProfileEditBannerSection(
          userProfileData?.userProfile,
          model,
          navController
        )
      }


      // A missing profile or list becomes an empty list, so this section never gets null.
      ProfileEditFavMoviesSection(
        userProfileData?.favouriteMovies ?: emptyList(),
        model
      )
    }
  }

  // Shown through the shared flag, with the current username, which is null until loading
  // finishes.
  EditProfileNameDialog(
    openEditProfileNameDialog,
    userProfileData?.userProfile?.username,
    model
  )

  EditBioDialog(
    openEditBioDialog,
    userProfileData?.userProfile?.bioText,
    model
  )
}
