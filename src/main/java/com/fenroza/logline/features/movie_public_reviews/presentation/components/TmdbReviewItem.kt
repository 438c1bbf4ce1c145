/*
 * Renders one public review as a header row (a round avatar that opens the review's URL, the
 * author's name and an optional star rating) above the review text, then a divider. All values
 * come from the given TmdbReview, and the only side effect is opening a URI on an avatar tap.
 */
package com.fenroza.logline.features.movie_public_reviews.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.components.ExpandableText
import com.fenroza.logline.features.movie_public_reviews.domain.model.TmdbReview

@Composable
fun TmdbReviewItem(
    tmdbReview: TmdbReview
) {
    // The URI handler is read once during composition because the click lambda runs outside
    // composition and cannot read composition locals itself.
    val uriHandler = LocalUriHandler.current
    Column {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image URL is the fixed base plus the author's avatar path. The placeholder
            // drawable is painted until the image loads.
            AsyncImage(
                model = "https://image.tmdb.org/t/p/w200" + tmdbReview.tmdbAuthorDetails.avatarPath,
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Only the avatar is clickable. The name, rating and text do not open the
                        // review.
                        uriHandler.openUri(tmdbReview.url)
                    },
                placeholder = painterResource(R.drawable.person_placeholder),
                contentScale = ContentScale.Crop,
            )
            Text(
                text = tmdbReview.author,
                style = MaterialTheme.typography.titleMedium
            )
            // The spacer keeps a gap between the author name and the rating.
            Spacer(
                modifier = Modifier.padding(4.dp)
            )
            // The star and number appear only when a rating exists and its integer part is above
            // zero. A rating of 0.5 truncates to 0 and is hidden, while 7.5 passes and is shown as
            // written.
            tmdbReview.tmdbAuthorDetails.rating?.let { rating ->
                if (rating.toInt() > 0) {
                    Icon(
                        imageVector = Icons.Default.StarRate,
                        contentDescription = stringResource(R.string.star_icon_description),
                        modifier = Modifier
                            .size(15.dp)
                            .align(Alignment.CenterVertically),
                        tint = Color.Yellow
                    )
                    Text(
                        text = rating.toString()
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            // The full review content and the value 8 are handed to ExpandableText.
            ExpandableText(tmdbReview.content, 8)
        }
    }
    // The divider is emitted after the outer Column rather than inside it, so the caller's layout
    // decides where it sits.
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp)
    )
}
