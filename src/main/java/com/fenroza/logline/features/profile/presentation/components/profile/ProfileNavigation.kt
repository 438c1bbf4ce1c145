/*
 * Renders a centered horizontal row of profile navigation entries, each showing an icon above its
 * title. The entries come from ProfileNavigationElement, built with the current Context, and
 * tapping one calls navigate on the supplied NavController with that entry's route. The composable
 * holds no state of its own. Navigation goes only through the controller passed in.
 */
package com.fenroza.logline.features.profile.presentation.components.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.features.profile.domain.model.ProfileNavigationElement

@Composable
fun ProfileNavigation(navController: NavController) {
    // The composition's Context is read here because getProfileNavigationElements needs it to
    // build the entries.
    val context = LocalContext.current
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fresh ProfileNavigationElement is created and its list rebuilt on every recomposition.
        // The list's order sets the left-to-right order of the entries.
        ProfileNavigationElement().getProfileNavigationElements(context).forEach { element ->
            Box(
                modifier = Modifier
                    .padding(12.dp)
                    .clickable(onClick = { navController.navigate(element.route) })
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The entry's title is also used as the icon's accessibility description.
                    Icon(
                        imageVector = element.navIcon,
                        contentDescription = element.title
                    )
                    Text(text = element.title)
                }
            }
        }
    }
}
