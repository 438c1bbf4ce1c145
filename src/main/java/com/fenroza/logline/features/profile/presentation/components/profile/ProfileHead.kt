/*
 * Draws a profile header from an optional UserProfile: a full-width banner with a circular profile
 * picture stacked on top of it. Coil loads both images asynchronously from the profile's path
 * fields. When the profile is null, both models are null too. Coil then shows each image's error
 * drawable (the bundled default banner or profile picture), because AsyncImage's fallback painter
 * defaults to the error painter.
 */
package com.fenroza.logline.features.profile.presentation.components.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.profile.domain.model.UserProfile

@Composable
fun ProfileHead(profile: UserProfile?) {
    val profileImagePath = profile?.profileImagePath
    val bannerImagePath = profile?.bannerImagePath
    
    // Box stacks its children in declaration order, so the profile picture, declared second, is
    // drawn over the banner.
    Box {
        AsyncImage(
            model = bannerImagePath,
            contentDescription = stringResource(R.string.banner_image_description),
            modifier = Modifier
                .fillMaxWidth()
                .height(125.dp),
            error = painterResource(R.drawable.default_banner_image),
            contentScale = ContentScale.Crop
        )
        // The Box is 125 dp tall, set by the banner. Centering the 120 dp circle puts its top at
        // 2.5 dp, and the 60 dp offset moves it to span 62.5 to 182.5 dp, so about 57 dp hangs
        // below the banner. Offset does not change layout size, so the Box does not grow to
        // contain it. Clip comes before border so the image and its outline share the same circle.
        AsyncImage(
            model = profileImagePath,
            contentDescription = stringResource(R.string.profile_image_title),
            modifier = Modifier
                .height(120.dp)
                .width(120.dp)
                .align(Alignment.Center)
                .offset(y = 60.dp)
                .clip(CircleShape)
                .border(2.dp, Color.DarkGray, CircleShape),
            error = painterResource(R.drawable.default_profile_image),
            contentScale = ContentScale.Crop
        )
    }
}
