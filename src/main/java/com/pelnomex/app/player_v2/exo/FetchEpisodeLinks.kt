/*
 * Fetches the download links of the episode at the given index through the repository and
 * publishes them as DownloadLinks entries. Each returned item becomes one entry, with its URL
 * placed in the field for its resolution.
 */
package com.pelnomex.app.player_v2.exo

import android.util.Log
import androidx.compose.runtime.MutableState
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.api_pelnomex.entity.Fields
import com.pelnomex.app.data.movie_detail.MovieDetailRepository

internal suspend fun fetchEpisodeLinks(
    episodeLinks: List<String>,
    currentEpisodeIndex: Int,
    movieDetailRepository: MovieDetailRepository,
    currentDownloadLinks: MutableState<List<DownloadLinks>>,
) {
    // List indexing throws IndexOutOfBoundsException when currentEpisodeIndex is outside
    // episodeLinks.
    val episodeLink = episodeLinks[currentEpisodeIndex]
    Log.i("DownloadLinks", "Fetching download links for episode: $episodeLink")
    val result = movieDetailRepository.getEpisodeDownloadLink(episodeLink)
    // When data is null the error is logged and currentDownloadLinks keeps its previous value.
    result.data?.let { item ->
        Log.i("DownloadLinks", "Successfully fetched download links for episode: $item")
        // At most one field per entry holds the URL and the rest are empty strings: an item with
        // resolution "720" and URL u gives r720 = u. A resolution matching none of the six exact
        // strings, such as "1080", gives all empty fields.
        currentDownloadLinks.value =
            item.items.map { downloadLink ->
                val section =
                    downloadLink.url.takeIf { downloadLink.resolution == "360" }.orEmpty()
                val section1 =
                    downloadLink.url.takeIf { downloadLink.resolution == "480" }.orEmpty()
                val section2 =
                    downloadLink.url.takeIf { downloadLink.resolution == "720" }.orEmpty()
                val section3 =
                    downloadLink.url.takeIf { downloadLink.resolution == "1080p" }.orEmpty()
                val section4 =
                    downloadLink.url.takeIf { downloadLink.resolution == "1080hq" }.orEmpty()
                val section5 =
                    downloadLink.url.takeIf { downloadLink.resolution == "bluray" }.orEmpty()
                // Entries built here carry empty id and value strings.
                DownloadLinks(
                    id = "",
                    value = "",
                    fields =
                        Fields(
                            r360 = section,
                            r480 = section1,
                            r720 = section2,
                            bluray = section5,
                            r1080p = section3,
                            r1080hq = section4,
                        ),
                )
            }
        Log.i("DownloadLinks", "currentDownloadLinks: ${currentDownloadLinks.value}")
    } ?: run {
        Log.e("DownloadLinks", "Failed to fetch download links for episode: $episodeLink")
    }
}
