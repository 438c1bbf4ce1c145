package com.fenroza.logline.features.core.domain.model

import android.content.Context
import com.fenroza.logline.features.core.presentation.utils.StringResourceHelper

/**
 * The TMDB movie genres, each id mapped to its localized name from the string named "genre_" and
 * the id. The map keeps TMDB's order of its genre list.
 */
object MovieGenres {

    private val genreIds = listOf(
        28, 12, 16, 35, 80, 99, 18, 10751, 14, 36, 27, 10402, 9648, 10749, 878, 10770, 53, 10752, 37
    )

    fun getAllGenres(context: Context): Map<Int, String> =
        genreIds.associateWith { StringResourceHelper.getStringResourceFromName(context, "genre_$it") }
}
