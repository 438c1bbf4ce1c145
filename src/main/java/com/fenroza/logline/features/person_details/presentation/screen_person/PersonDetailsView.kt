/*
 * Shows one person's profile and their movie credits grouped by role, loading the details first
 * and the credits only after the details arrive. On first composition the view model is asked for
 * the person's details. Each time a new details value is observed, credits are requested with that
 * person's known-for department and the current sort option. The top bar gets a title, a back icon
 * and a sort action that opens a bottom sheet sharing the same sort state and view model. Scroll
 * positions of the column and of every per-role row are kept in saveable state.
 */
package com.fenroza.logline.features.person_details.presentation.screen_person

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.components.ExpandableText
import com.fenroza.logline.features.core.presentation.components.cards.MovieRowBrowseCard
import com.fenroza.logline.features.core.presentation.components.load.LoadErrorDisplay
import com.fenroza.logline.features.core.presentation.components.load.LoadingIndicator
import com.fenroza.logline.features.core.presentation.utils.LazyRowStatesSaver
import com.fenroza.logline.features.core.presentation.utils.MovieHelper
import com.fenroza.logline.features.core.presentation.utils.sort_filter.SortOptionSaver
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarBackNavigationIcon
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarSortActions
import com.fenroza.logline.features.navigation.presentation.components.topbar_providers.ProvideTopBarTitle
import com.fenroza.logline.features.person_details.presentation.components.PersonDetailsSortBottomSheet

@Composable
fun PersonDetailsView(
    navController: NavController,
    model: PersonDetailsViewModel = viewModel(),
    personId: Int? = null
) {
    // A missing personId becomes -1, and that value is still passed to both load calls below.
    val id = personId ?: -1

    // Restored through SortOptionSaver after recreation and defaults to popularity descending. It
    // is read only when credits are requested, and the bottom sheet receives the same state object
    // so it can change it.
    val selectedSortOption = rememberSaveable(
        stateSaver = SortOptionSaver.saver
    ) { mutableStateOf(SortOption.ByPopularityDesc) }

    // Uses plain remember, so unlike the sort choice the sheet's open flag resets to closed when
    // the screen is recreated.
    val showBottomSheet = remember {
        mutableStateOf(false)
    }

    val lazyColumnListState = rememberSaveable(
        saver = LazyListState.Saver
    ) {
        LazyListState()
    }
    // Holds one LazyListState per credit role heading, created on demand further down and saved
    // with LazyRowStatesSaver, so each horizontal row keeps its own scroll offset independently.
    val lazyRowStatesMap = rememberSaveable(
        saver = LazyRowStatesSaver.saver
    ) {
        SnapshotStateMap<String, LazyListState>()
    }

    // The Unit key means details load once when this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        model.loadPersonDetails(id)
    }

    ProvideTopBarTitle(title = Screen.PersonDetailsScreen.title.asString())
    ProvideTopBarBackNavigationIcon(navController = navController)
    // The action only sets the flag; the sort sheet reads it.
    ProvideTopBarSortActions(
        onClickAction = {
            showBottomSheet.value = true
        },
    )

    val personDetails = model.personDetails.observeAsState().value

    // Credits are (re)loaded once the person's details are available
    DisposableEffect(key1 = personDetails) {
        // Before the details arrive nothing is requested. The sort option is read here but is not
        // an effect key, so changing it alone does not restart this block.
        personDetails?.let { loadedDetails ->
            model.loadPersonMovieCredits(
                personId = id,
                knownForDepartment = loadedDetails.knownForDepartment,
                sortType = selectedSortOption.value
            )
        }

        // There is nothing to release, but DisposableEffect requires an onDispose block.
        onDispose { }
    }

    val personCreditsMap = model.personCreditsMap.observeAsState()

    // Both flags start as false, so the content branch composes with "N/A" placeholders until the
    // LiveData emits.
    val isLoading = model.isLoading.observeAsState(false)
    val hasErrors = model.hasLoadError.observeAsState(false)

    // Loading is checked first, so an error flag raised while loading is still true stays hidden
    // until loading ends.
    when {
        isLoading.value -> {
            LoadingIndicator()
        }

        hasErrors.value -> {
            // Retry reloads only the details. Credits follow through the effect above once a new
            // details value is observed.
            LoadErrorDisplay({ model.loadPersonDetails(id) })
        }

        else -> {
            // personDetails can still be null here, which is why every field below is read
            // null-safely or falls back to "N/A".
            LazyColumn(
                modifier = Modifier
                    .padding(16.dp), state = lazyColumnListState
            ) {
                // The header and every credit row share a single item, so the column does not
                // recycle them. Only the contents of each row are laid out lazily.
                item {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Card(
                            modifier = Modifier
                                .height(200.dp)
                                .width(133.dp),

                            colors = CardDefaults.cardColors(
                                containerColor = Color.Transparent
                            ),
                        ) {
                            // The possibly null profile path goes through processPosterUrl, and
                            // the placeholder drawable is shown if the image fails to load.
                            AsyncImage(
                                model = MovieHelper.processPosterUrl(personDetails?.profilePath),
                                contentDescription = stringResource(R.string.person_image_description) + " ${personDetails?.name}",
                                error = painterResource(R.drawable.movie_poster_placeholder),
                            )
                        }

                        Column(
                            modifier = Modifier
                                .height(200.dp)
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = personDetails?.name ?: "N/A",
                                style = MaterialTheme.typography.headlineMedium
                            )

                            Text(text = stringResource(R.string.known_for_title) + " ${personDetails?.knownForDepartment}")
                        }
                    }

                    Text(text = stringResource(R.string.bio_title))
                    ExpandableText(text = personDetails?.biography ?: "N/A", maxLines = 4)

                    Spacer(modifier = Modifier.padding(top = 16.dp))

                    // Map iteration order sets the order of the role sections. Each key serves as
                    // both the heading text and the key for the row's scroll state.
                    personCreditsMap.value?.let { creditsByRole ->
                        creditsByRole.forEach { (key, value) ->
                            Text(
                                text = key,
                                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                                fontWeight = FontWeight.Bold
                            )

                            // A role seen for the first time gets a fresh state starting at offset
                            // zero, while a known role keeps its saved offset across sort changes
                            // and recreation.
                            val lazyRowListState = lazyRowStatesMap.getOrPut(
                                key = key
                            ) { LazyListState() }

                            LazyRow(state = lazyRowListState) {
                                items(value) { movie ->
                                    MovieRowBrowseCard(navController = navController, movie = movie)
                                    Spacer(modifier = Modifier.padding(4.dp))
                                }
                            }

                            Spacer(modifier = Modifier.padding(8.dp))
                        }
                    }
                }
            }

            // The sheet is composed only once details exist, because it needs the known-for
            // department. It sits outside the LazyColumn, so it does not scroll with the list.
            personDetails?.let {
                PersonDetailsSortBottomSheet(
                    showBottomSheet = showBottomSheet,
                    selectedSortOption = selectedSortOption,
                    knownForDepartment = personDetails.knownForDepartment,
                    model = model
                )
            }
        }
    }
}
