/*
 * Turns a saved watch-history entry, whose fields arrive as plain strings, into a PlayerData and
 * starts playback through PlayerLauncher. The class is itself a ten-argument function, so callers
 * can hold it as a lambda. Download links and series data arrive as JSON text and are parsed here
 * with Gson. A parse failure leaves that field null instead of stopping playback, and every launch
 * is tagged with the history source at position zero.
 */
package app.navigation2

import android.content.Context
import app.pelnomex.support.PlayerLauncher
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerData
import com.google.gson.Gson
import java.util.Locale

class HistoryPlaybackLauncher(private val context: Context) : (String, String, String?, String?, String?, String?, String?, String?, Boolean?, String?) -> Unit {
    override fun invoke(
        id: String,
        title: String,
        videoLink: String?,
        subtitleUri: String?,
        genres: String?,
        type: String?,
        downloadLinksJson: String?,
        imageUrl: String?,
        isTv: Boolean?,
        seriesJson: String?
    ) {
        val contentId = id
        val contentTitle = title
        val streamUrl = videoLink.orEmpty()
        val subtitleUrl = subtitleUri
        val genresText = genres.orEmpty()
        // The comparison ignores case and uses the root locale, so "Series" or "SERIES" selects
        // SERIES. A null type, "movie" or "" all fall back to MOVIE.
        val contentType = if (type?.lowercase(Locale.ROOT) == "series") {
            PlayerData.Type.SERIES
        } else {
            PlayerData.Type.MOVIE
        }

        // DownloadLinksListToken supplies the full generic List type, which a plain class literal
        // cannot carry. Malformed JSON yields null downloads rather than an exception.
        val downloads: List<ParcelableDownloadLinks>? = if (downloadLinksJson != null) {
            try {
                val listType = DownloadLinksListToken().type
                Gson().fromJson(downloadLinksJson, listType)
            } catch (_: Exception) {
                null
            }
        } else null

        val seriesData = if (seriesJson != null) {
            try {
                // The parsed series data is copied with its seasons replaced by normalizedSeasons
                // before it reaches the player.
                Gson().fromJson(
                    seriesJson,
                    SeriesPlayerData::class.java
                ).let { it.copy(seasons = it.normalizedSeasons) }
            } catch (_: Exception) {
                null
            }
        } else null

        // seriesId reuses the content id only when the type is SERIES; for a movie it stays null.
        val playerData = PlayerData(
            id = contentId,
            title = contentTitle,
            videoUri = streamUrl,
            subtitleUri = subtitleUrl,
            genres = genresText,
            type = contentType,
            downloadLinks = downloads,
            imageUrl = imageUrl,
            seriesId = if (contentType == PlayerData.Type.SERIES) contentId else null,
            seriesPlayerData = seriesData,
            isDubbed = null,
            playSource = "history",
            entrySourcePage = "history",
            entrySourceSection = "history_list",
            entryContentPosition = 0
        )
        PlayerActivity.Companion
        PlayerLauncher.launch(context, playerData)
    }
}
