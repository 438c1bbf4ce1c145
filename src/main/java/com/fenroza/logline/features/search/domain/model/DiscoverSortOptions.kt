/*
 * Each constant pairs a localized label with the exact string that the discover query sends as
 * sort_by. The discover options keep only that string, so each queryParam must be spelled as TMDB
 * expects.
 */
package com.fenroza.logline.features.search.domain.model

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.UiText

/**
 * The orders of discovered movies, each with its label and TMDB's sort_by value; the first is
 * TMDB's own default.
 */
enum class DiscoverSortOptions(val label: UiText, val queryParam: String) {
    ByPopularityDesc(UiText.StringResource(R.string.sort_by_popularity_desc), "popularity.desc"),
    ByPopularityAsc(UiText.StringResource(R.string.sort_by_popularity_asc), "popularity.asc"),
    ByVoteAverageDesc(UiText.StringResource(R.string.sort_by_vote_average_desc), "vote_average.desc"),
    ByVoteAverageAsc(UiText.StringResource(R.string.sort_by_vote_average_asc), "vote_average.asc"),
    ByReleaseDateDesc(UiText.StringResource(R.string.sort_by_release_date_desc), "primary_release_date.desc"),
    ByReleaseDateAsc(UiText.StringResource(R.string.sort_by_release_date_asc), "primary_release_date.asc"),
    ByTitleAsc(UiText.StringResource(R.string.sort_by_title_asc), "title.asc"),
    ByTitleDesc(UiText.StringResource(R.string.sort_by_title_desc), "title.desc"),
    /**
     * Revenue is offered only in descending order; every other field comes in both directions.
     */
    ByRevenueDesc(UiText.StringResource(R.string.sort_by_revenue_desc), "revenue.desc")
}
