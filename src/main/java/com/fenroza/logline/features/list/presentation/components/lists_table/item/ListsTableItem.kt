/*
 * Draws one row of the lists table: poster previews on the left and the list's name with its item
 * count on the right. Tapping the row opens that list's screen by passing its id as a navigation
 * argument. The list contents come in separately from the MovieList and may be null, for example
 * while not yet loaded.
 */
package com.fenroza.logline.features.list.presentation.components.lists_table.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenroza.logline.features.list.domain.model.MovieList
import com.fenroza.logline.features.list.domain.model.MovieWithListItem
import com.fenroza.logline.features.navigation.domain.model.Screen

@Composable
fun ListsTableItem(navController: NavController, list: MovieList, listContent: List<MovieWithListItem>?,
                   modifier: Modifier) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The fixed 110dp height minus 8dp padding on each side leaves 94dp for the posters.
        // Because clickable comes after padding, the padding is outside the tap area.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .padding(8.dp)
            .clickable {
                navController.navigate(Screen.ListScreen.withArgs(list.id))
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            ListsItemPreviewImages(listContent)
            // weight(1f) gives the text column whatever width the posters leave over.
            Column(modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Shows the count of all entries, not just the three previewed; for example
                // "Watchlist (7)". Null contents show "(0)".
                Text(text = "${list.name} (${listContent?.size ?: 0})", style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
