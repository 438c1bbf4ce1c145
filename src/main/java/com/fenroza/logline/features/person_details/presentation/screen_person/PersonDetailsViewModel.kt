/*
 * Loads a TMDB person and their movie credits for the person screen. loadPersonDetails fills
 * personDetails through launchLoad with the loading and error flags. loadPersonMovieCredits takes
 * the id and known-for department from the caller and turns cast and crew into Movie lists grouped
 * by role and sorted. A failed credits load only sets hasLoadError and leaves the previous map in
 * place; it never touches isLoading.
 */
package com.fenroza.logline.features.person_details.presentation.screen_person

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenroza.logline.features.core.domain.model.FilterOptions
import com.fenroza.logline.features.core.domain.model.Movie
import com.fenroza.logline.features.core.domain.model.SortOption
import com.fenroza.logline.features.core.presentation.utils.FilterHelper
import com.fenroza.logline.features.core.presentation.utils.launchLoad
import com.fenroza.logline.features.person_details.domain.model.PersonDetails
import com.fenroza.logline.tmdb_api.TmdbClient
import kotlinx.coroutines.launch

class PersonDetailsViewModel : ViewModel() {

    private val _personDetails = MutableLiveData<PersonDetails?>()
    val personDetails: LiveData<PersonDetails?> = _personDetails

    // The person's movies under the name of each role (TMDB's department, "Acting" for the cast).
    private val _personCreditsMap = MutableLiveData<Map<String, List<Movie>>>()
    val personCreditsMap: LiveData<Map<String, List<Movie>>> = _personCreditsMap

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasLoadError = MutableLiveData(false)
    val hasLoadError: LiveData<Boolean> = _hasLoadError

    fun loadPersonDetails(id: Int) {
        launchLoad(_isLoading, _hasLoadError) {
            _personDetails.value = TmdbClient.api.getPersonDetails(id)
        }
    }

    /** Groups the movies by role, the known-for department first, each group sorted by sortType. */
    fun loadPersonMovieCredits(personId: Int, knownForDepartment: String?, sortType: SortOption) {
        viewModelScope.launch {
            try {
                val credits = TmdbClient.api.getPersonMovieCredits(personId)
                // Insertion order puts Acting first, then crew departments in the order they first
                // appear; the stable sort below keeps that order among the other roles.
                val roles = LinkedHashMap<String, List<Movie>>()
                if (credits.cast.isNotEmpty()) {
                    roles[ACTING] = credits.cast.map {
                        Movie(it.id, it.title, it.posterPath, it.releaseDate, null, it.popularity, it.voteAverage,
                            it.genreIds.orEmpty(), it.originalLanguage)
                    }
                }
                // Crew entries without a department are grouped under the empty string, and a
                // department named "Acting" replaces the cast entry.
                credits.crew.groupBy { it.department.orEmpty() }.forEach { (department, crew) ->
                    roles[department] = crew.map {
                        Movie(it.id, it.title, it.posterPath, it.releaseDate, null, it.popularity, it.voteAverage,
                            it.genreIds.orEmpty(), it.originalLanguage)
                    }
                }
                // Descending on a Boolean puts true first, so for "Directing" the roles Acting,
                // Directing, Writing become Directing, Acting, Writing; with null or no match the
                // order stays. associate keeps that order, and distinctBy keeps one credit per
                // movie id within each role.
                _personCreditsMap.value = roles.entries
                    .sortedByDescending { it.key == knownForDepartment }
                    .associate { (role, movies) ->
                        role to FilterHelper.applyFilterAndSort(
                            movies.distinctBy { it.id }, FilterOptions(), sortType, movie = { it })
                    }
            } catch (e: Exception) {
                _hasLoadError.value = true
            }
        }
    }

    private companion object {
        const val ACTING = "Acting"
    }
}
