/*
 * Sends one pdp_view analytics event. It carries the content id, English title, content type,
 * genre names joined with commas, dubbed and subtitle flags taken from mediaType, and the entry
 * source page, section and position held by the view model.
 */
package com.pelnomex.app.selvoro.detail

import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import ir.dorravo.analytics.MetrixAnalytics

internal fun MovieDetailVM.pdpView(headerItem: HeaderUiModel) {
    MetrixAnalytics.newEventByName(
        "pdp_view",
        mapOf(
            "content_id" to contentId,
            "content_title" to headerItem.englishTitle,
            "content_type" to if (isMovie) "movie" else "series",
            "genres" to headerItem.genres.joinToString(",") { it.name },
            "is_dubbed" to (headerItem.mediaType == MediaType.Dubbed),
            "has_subtitle" to (headerItem.mediaType == MediaType.Subtitle),
            "entry_source_page" to entrySourcePage(reportOpenFrom),
            "entry_source_section" to entrySourceSection,
            "entry_content_position" to entryPosition
        )
    )

}
