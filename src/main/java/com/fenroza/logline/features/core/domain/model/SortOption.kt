/*
 * Gives each sort choice a localized label that is resolved later through UiText, so labels follow
 * the device language. Each screen passes its own subset of entries to a sort dialog.
 */
package com.fenroza.logline.features.core.domain.model

import com.fenroza.logline.R
import com.fenroza.logline.features.core.presentation.utils.UiText

/**
 * Every order that a sort choice of the app offers, each with its label.
 */
enum class SortOption(val label: UiText) {
    /**
     * Declaration order fixes each entry's ordinal and the order of entries, so moving an entry
     * changes both.
     */
    ByAddedDesc(UiText.StringResource(R.string.sort_by_added_desc)),
    ByAddedAsc(UiText.StringResource(R.string.sort_by_added_asc)),
    ByTitleAsc(UiText.StringResource(R.string.sort_by_title_asc)),
    ByTitleDesc(UiText.StringResource(R.string.sort_by_title_desc)),
    ByReleaseDateDesc(UiText.StringResource(R.string.sort_by_release_date_desc)),
    ByReleaseDateAsc(UiText.StringResource(R.string.sort_by_release_date_asc)),
    ByPopularityDesc(UiText.StringResource(R.string.sort_by_popularity_desc)),
    ByPopularityAsc(UiText.StringResource(R.string.sort_by_popularity_asc)),
    ByVoteAverageDesc(UiText.StringResource(R.string.sort_by_vote_average_desc)),
    ByVoteAverageAsc(UiText.StringResource(R.string.sort_by_vote_average_asc)),
    ByRatingDesc(UiText.StringResource(R.string.sort_by_rating_desc)),
    ByRatingAsc(UiText.StringResource(R.string.sort_by_rating_asc)),
    ByWatchDateDesc(UiText.StringResource(R.string.sort_by_watch_date_desc)),
    ByWatchDateAsc(UiText.StringResource(R.string.sort_by_watch_date_asc)),
    /**
     * Only a descending revenue order exists, unlike the paired entries above.
     */
    ByRevenueDesc(UiText.StringResource(R.string.sort_by_revenue_desc)),
    /**
     * These three entries have no opposite-direction counterpart.
     */
    ByPositionAsc(UiText.StringResource(R.string.sort_by_position_asc)),
    ByTimeUpdated(UiText.StringResource(R.string.sort_by_time_updated)),
    ByListNameAsc(UiText.StringResource(R.string.sort_by_list_name_asc)),
    ByListNameDesc(UiText.StringResource(R.string.sort_by_list_name_desc))
}
