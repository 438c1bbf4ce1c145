/*
 * Lays out the movie screen as one vertically scrolling column, with the poster popup drawn over
 * it inside the same Box. Every movie input may still be null while loading, so each section copes
 * on its own: MovieFact and MovieProviders return early and add nothing for an unknown value.
 * Tapping the header's poster sets the shared openPosterPopup state, which MoviePosterPopup reads
 * and clears. Every cast and crew tile navigates through one shared person callback.
 */
package com.fenroza.logline.features.movie.presentation.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fenroza.logline.R
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.MovieLanguages
import com.fenroza.logline.features.core.presentation.components.ExpandableText
import com.fenroza.logline.features.movie.domain.model.CountryProviders
import com.fenroza.logline.features.movie.domain.model.MovieCredits
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.domain.model.Provider
import com.fenroza.logline.features.movie.domain.model.Video
import com.fenroza.logline.features.movie.presentation.components.cast_and_crew.CreditsItem
import com.fenroza.logline.features.movie.presentation.components.cast_and_crew.CreditsSectionList
import com.fenroza.logline.features.movie.presentation.components.header.MovieHeader
import com.fenroza.logline.features.movie.presentation.screen_movie.MovieViewModel
import com.fenroza.logline.features.navigation.domain.model.Screen
import com.fenroza.logline.room_database.LoglineDatabase

/**
 * The movie screen's content: header, features bar, overview, genres, cast and crew, the watch
 * providers of the user's country, more details, the collection's movies and other sites.
 */
@Composable
fun MovieContent(
    movieDetails: MovieDetails?,
    movieCredits: MovieCredits?,
    collectionMovies: List<Movie>?,
    video: Video?,
    providerDetails: CountryProviders?,
    userCountry: String?,
    openPosterPopup: MutableState<Boolean>,
    navController: NavController,
    model: MovieViewModel,
    db: LoglineDatabase
) {
    val context = LocalContext.current
    // The language map is built once and reused on recomposition. It is looked up below by the
    // movie's originalLanguage.
    val languages = remember { MovieLanguages.getAllLanguages(context) }
    // One callback serves both cast and crew tiles. The person's id becomes the argument of the
    // person details route.
    val openPerson: (Int) -> Unit = { navController.navigate(Screen.PersonDetailsScreen.withArgs(it)) }

    // The Box lets the popup, which is placed after the column, be drawn on top of the scrolling
    // content rather than inside it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The poster click only sets the shared state to true. MoviePosterPopup at the end of
            // the Box does the showing and the closing.
            MovieHeader(movieDetails, model, db, onPosterClick = { openPosterPopup.value = true })

            MovieFeaturesBar(movieDetails, video, navController)

            // An overview that hasn't loaded yet becomes empty text instead of being skipped.
            ExpandableText(movieDetails?.overview ?: "", 4)

            // Genre names are joined with the default ", " separator; for example, Drama and Crime
            // give "Drama, Crime". Null genres leave the fact out.
            MovieFact(
                stringResource(R.string.genres_title),
                movieDetails?.genres?.joinToString { it.name }
            )

            // Cast tiles show the character as their role, and crew tiles below show the job. Each
            // tile opens that person's screen.
            CreditsSectionList(stringResource(R.string.cast_title), movieCredits?.cast) { cast ->
                CreditsItem(
                    cast.name, cast.character, cast.profilePath,
                    stringResource(R.string.cast_member_description)
                ) { openPerson(cast.id) }
            }
            CreditsSectionList(stringResource(R.string.crew_title), movieCredits?.crew) { crew ->
                CreditsItem(
                    crew.name, crew.job, crew.profilePath,
                    stringResource(R.string.crew_member_description)
                ) { openPerson(crew.id) }
            }

            // Providers are shown only for the country set in the settings
            if (!userCountry.isNullOrEmpty() && providerDetails != null) {
                // The divider is drawn only together with the providers, so no empty section
                // appears when they are missing.
                HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
                MovieProviders(stringResource(R.string.stream_title), providerDetails.flatrate)
                // Rent and buy are merged into one row, and distinctBy keeps the first entry for
                // each providerId. For example, rent [A, B] and buy [B, C] give [A, B, C], so a
                // service offering both shows once, with its rent entry.
                MovieProviders(
                    stringResource(R.string.rent_buy_title),
                    (providerDetails.rent.orEmpty() + providerDetails.buy.orEmpty()).distinctBy { it.providerId }
                )
            }

            HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
            Text(
                text = stringResource(R.string.more_details_title),
                style = MaterialTheme.typography.titleSmall
            )
            MovieFact(stringResource(R.string.status_title), movieDetails?.status)
            // A budget of 0 counts as unknown and hides the fact. A positive value gets a dollar
            // sign and the default locale's grouping, so 150000000 becomes $150,000,000 in an
            // English locale.
            MovieFact(
                stringResource(R.string.budget_title),
                movieDetails?.budget?.takeIf { it > 0 }?.let { "\$%,d".format(it) }
            )
            // Revenue follows the same rule as the budget: 0 hides it, and any positive value is
            // grouped and prefixed with a dollar sign.
            MovieFact(
                stringResource(R.string.revenue_title),
                movieDetails?.revenue?.takeIf { it > 0 }?.let { "\$%,d".format(it) }
            )
            // A code missing from the language map is shown as the raw code itself.
            MovieFact(
                stringResource(R.string.orig_language_text),
                movieDetails?.originalLanguage?.let { languages[it] ?: it }
            )
            MovieFact(
                stringResource(R.string.production_companies_title),
                movieDetails?.productionCompanies?.joinToString { it.name }
            )
            MovieFact(
                stringResource(R.string.production_countries_title),
                movieDetails?.productionCountries?.joinToString { it.name }
            )
            // The ISO code stands in when a spoken language has no English name.
            MovieFact(
                stringResource(R.string.spoken_languages_title),
                movieDetails?.spokenLanguages?.joinToString { it.englishName ?: it.iso6391 }
            )

            MovieMoreLikeThis(navController, collectionMovies, movieDetails?.title)

            MovieOtherSites(movieDetails)

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.source_title))
                MovieSourceReference()
            }

            // Keeps the last entries clear of the floating action button
            Spacer(modifier = Modifier.height(80.dp))
        }

        // Because it is placed last in the Box, the popup draws above the column. It emits nothing
        // while the state is false.
        MoviePosterPopup(openPosterPopup, movieDetails?.posterPath)
    }
}

/** A fact of the movie under its title; an unknown fact is left out. */
@Composable
private fun MovieFact(title: String, value: String?) {
    // isNullOrEmpty catches both cases: an empty genre list joins to "" and is hidden just like a
    // null one.
    if (value.isNullOrEmpty()) return
    Text(
        text = title,
        modifier = Modifier.padding(top = 12.dp),
        fontWeight = FontWeight.Bold
    )
    Text(text = value, style = MaterialTheme.typography.bodyMedium)
}

/** The logos and names of the providers under the title. */
@Composable
private fun MovieProviders(title: String, providers: List<Provider>?) {
    // A null or empty list hides the title as well. So a country with no streaming offers shows
    // only the rent and buy row.
    if (providers.isNullOrEmpty()) return
    Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        fontWeight = FontWeight.Bold
    )
    // The row scrolls sideways, so any number of providers fits without wrapping.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        providers.forEach { provider ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Card(modifier = Modifier.size(50.dp)) {
                    // The logo path is appended to the TMDB image base. It has no description
                    // because the provider's name is shown right below it.
                    AsyncImage(
                        model = "https://image.tmdb.org/t/p/w200" + provider.logoPath,
                        contentDescription = null
                    )
                }
                Text(text = provider.providerName, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
