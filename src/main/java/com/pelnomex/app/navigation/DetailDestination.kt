/*
 * Renders the detail screen from a route's "id" and "type" arguments and turns the screen's
 * callbacks into actions. These actions start the media player in VOD mode, show a sheet of
 * downloadable episode links, open similar titles and count shares. Remembered local state carries
 * the sheet's title, episode number, link list and visibility from the callbacks to the sheet.
 */
package com.pelnomex.app.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import download.DownloadLink
import com.pelnomex.app.player.MediaPlayerActivity
import com.pelnomex.app.player.player.model.mode.PlayerMode
import com.pelnomex.app.player.player.view.MediaPlayerConfig
import com.pelnomex.app.selvoro.detail.DetailScreen
import util.ListUtils
import rating.ShareStore

class DetailDestination(
    private val navController: NavHostController,
    private val context: Context,
    private val shareStore: ShareStore
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // May be null. It picks the movie flag below and is reused in the route for similar
        // titles.
        val contentType = backStackEntry.arguments!!.getString("type")

        var selectedSeriesTitle by remember { mutableStateOf("") }
        var selectedEpisodeNumber by remember { mutableStateOf(0) }
        // The list reference is kept in state, so it survives recomposition. Changing its contents
        // in place does not trigger recomposition; the sheet sees them only when the visibility
        // flag changes.
        var downloadableEpisodes by remember { mutableStateOf(ArrayList<DownloadLink>()) }
        var isDownloadListSheetVisible by remember { mutableStateOf(false) }
        // The sheet is composed only while the flag is true. Its dismiss callback clears the flag
        // and so removes it.
        if (isDownloadListSheetVisible) {
            NavHostContent.DownloadListSheet(selectedSeriesTitle, selectedEpisodeNumber, downloadableEpisodes) {
                isDownloadListSheetVisible = false
            }
        }

        val movieId = backStackEntry.arguments!!.getString("id")!!
        // Arguments are positional. The movie flag is true only for type "movie" or "movies", so
        // any other value, including null, counts as a series.
        DetailScreen(
            movieId,
            contentType == "movie" || contentType == "movies",
            DetailBackAction(navController),
            DetailPopAction(navController),
            DetailSeriesAction(
                onSeriesNameTitle = { selectedSeriesTitle = it },
                onSeriesEpisodeNumber = { selectedEpisodeNumber = it },
                onSeriesDownloadableEpisodes = { downloadableEpisodes = it },
                onDownloadListSheetVisible = { isDownloadListSheetVisible = it }
            ),
            /*callbackPlay =*/ { id, url, name, cover, runningTime, genreList, duration ->
                val sanitizedUrl = ListUtils.normalizeUrl(url)
                // A null running time, or null bindings, leaves both start and end null.
                val startTime = runningTime?.bindings?.start
                val endTime = runningTime?.bindings?.end
                // Genre values are joined with commas, e.g. "Drama" and "Crime" give
                // "Drama,Crime". A null list stays null.
                val joinedGenres = genreList?.joinToString(",") { it.value }
                val source = MediaPlayerConfig.Source(
                    id = id,
                    title = name,
                    type = MediaPlayerConfig.Source.Type.REMOTE,
                    url = sanitizedUrl,
                    coverUrl = cover,
                    startTime = startTime,
                    endTime = endTime,
                    null,
                    genreList = joinedGenres,
                    duration = duration,
                )
                // The config goes into a Bundle under "mediaPlayerConfig", and
                // MediaPlayerActivity.start receives that Bundle.
                val playerConfig = MediaPlayerConfig(source, com.pelnomex.app.player.player.model.mode.PlayerMode.Vod)
                val intent = Bundle().apply {
                    putParcelable("mediaPlayerConfig", playerConfig)
                }
                MediaPlayerActivity.start(context, intent)
            },
            /*callbackPlayEpisode =*/ { id, url, cover, name, runningTime, genreList, duration ->
                val sanitizedUrl = ListUtils.normalizeUrl(url)
                // This callback receives cover before name, unlike the movie callback. After that
                // it builds the same REMOTE VOD source.
                val startTime = runningTime?.bindings?.start
                val endTime = runningTime?.bindings?.end
                val joinedGenres = genreList?.joinToString(",") { it.value }
                val source = MediaPlayerConfig.Source(
                    id = id,
                    title = name,
                    type = MediaPlayerConfig.Source.Type.REMOTE,
                    url = sanitizedUrl,
                    coverUrl = cover,
                    startTime = startTime,
                    endTime = endTime,
                    null,
                    genreList = joinedGenres,
                    duration = duration,
                )
                val playerConfig = MediaPlayerConfig(source, PlayerMode.Vod)
                val intent = Bundle().apply {
                    putParcelable("mediaPlayerConfig", playerConfig)
                }
                MediaPlayerActivity.start(context, intent)
            },
            /*callbackDownloadEpisode =*/ { name, episodes, ep ->
                selectedSeriesTitle = name
                selectedEpisodeNumber = ep
                // The list is emptied and refilled in place, so links from an earlier series never
                // mix in.
                downloadableEpisodes.clear()
                episodes.items.forEach {
                    val id = it.id
                    val url = ListUtils.normalizeUrl(it.url)
                    val title = it.title
                    // Each episode's URL is normalized the same way as the play URLs before it is
                    // stored.
                    downloadableEpisodes.add(DownloadLink(id, title, url))
                }
                // Set last, so the sheet first composes with the title, episode number and full
                // list already in place.
                isDownloadListSheetVisible = true
            },
            /*callbackPlaySimilar =*/ { id ->
                navController.navigate("detail/$contentType/$id")
            },
            /*onShare =*/ {
                // Once "is_rated" is stored as true, sharing no longer touches the counter.
                if (shareStore.repository.prefs.getBoolean("is_rated", false)) return@DetailScreen
                val count = shareStore.repository.getInt("share_count")
                shareStore.repository.setInt("share_count", count + 1)
                // Every share adds one. onRated fires only when the count is exactly 3: shares one
                // and two do nothing, the third fires, and the fourth and later do not.
                if (shareStore.repository.getInt("share_count") == 3) {
                    shareStore.onRated?.invoke()
                }
            },
            DetailRateAction(shareStore),
            DetailCloseAction(navController)
        )
    }
}
