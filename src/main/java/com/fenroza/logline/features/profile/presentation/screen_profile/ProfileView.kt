/*
 * Shows the user's profile screen: a header, an edit button, the username, navigation links, and a
 * scrolling area with the bio and favourite movies. The view model is built from the database's
 * user profile DAO and asked to load data once. The screen then observes its LiveData and redraws
 * when data arrives. Until the first value comes, the view state is null, so every read falls back
 * to a default.
 */
package com.fenroza.logline.features.profile.presentation.screen_profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController

import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.profile.presentation.components.profile.ExpandableBio
import com.fenroza.logline.features.profile.presentation.components.profile.MovieFavouriteRow
import com.fenroza.logline.features.profile.presentation.components.profile.ProfileHead
import com.fenroza.logline.features.profile.presentation.components.profile.ProfileNavigation
import com.fenroza.logline.room_database.LoglineDatabase

@Composable
fun ProfileView(
    navController: NavController,
    db: LoglineDatabase,
    model: ProfileViewModel = viewModel(factory = ProfileViewModelFactory(db.userProfileDao))
) {
    // Keyed on Unit, so the load starts once when the screen enters composition, not again on
    // every redraw.
    LaunchedEffect(Unit) {
        model.getUserProfileData()
    }
    ProvideTopBarTitle(Screen.ProfileScreen.title.asString())
    // With no initial value, this is null until the LiveData emits, which is why each read below
    // uses a safe call.
    val viewState = model.userProfileData.observeAsState().value
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfileHead(viewState?.userProfile)
        // Aligning to End puts the button at the right edge, overriding the Column's centred
        // alignment for this child only.
        IconButton(
            modifier = Modifier
                .align(Alignment.End),
            onClick = { navController.navigate(Screen.ProfileEditScreen.route) }
        ) {

            Icon(
                imageVector = Icons.Outlined.Edit,
                contentDescription = "Edit profile"
            )

        }
        Spacer(modifier = Modifier.padding(10.dp))

        // Falls back to "Anonymous" when the state, the profile or the username is null.
        val username = viewState?.userProfile?.username ?: "Anonymous"
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = username,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.padding(4.dp))
        ProfileNavigation(navController = navController)

        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // One item holds both the bio and the favourites row, so they scroll together as a
            // single block.
            item {
                val bioText = viewState?.userProfile?.bioText ?: ""
                ExpandableBio(text = bioText)
                Spacer(modifier = Modifier.padding(8.dp))
                val favouriteMovies = viewState?.favouriteMovies ?: emptyList()
                // Gets the same view model instance the screen observes.
                MovieFavouriteRow(
                    navController = navController,
                    list = favouriteMovies,
                    profileViewModel = model
                )
            }
        }

    }
}
