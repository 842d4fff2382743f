/*
 * Shows the home screen for one navigation destination and turns its click callbacks into
 * navigation routes, a player launch or a download dialog. The dialog state is held in `remember`,
 * so it survives recomposition. The download callback fills that state and then sets `showDialog`,
 * and the next composition draws the dialog from it. Movie, series and category clicks become
 * route strings on the held controller. Play clicks build a player config and start the player
 * activity with the held context.
 */
package com.pelnomex.app.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import a1.DownloadLink
import com.pelnomex.app.player.MediaPlayerActivity
import com.pelnomex.app.player.player.model.mode.PlayerMode
import com.pelnomex.app.player.player.view.MediaPlayerConfig
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailContentType
import com.pelnomex.app.ui_home.HomeScreen
import com.pelnomex.app.ui_home.HomeScreenViewModel
import o5.normalizeUrl

/**
 * Keeps the controller and context so the lambdas created on each composition can navigate and
 * launch activities.
 */
class HomeRouteContent(
    private val controller: NavHostController,
    private val context: Context
) {
    /**
     * Composed as the content of a destination; the dialog is composed before `HomeScreen` and
     * only while it is requested.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Title shown in the dialog; it is overwritten by each download click before the dialog
        // opens.
        var downloadTitle by remember { mutableStateOf("") }
        // Passed to the dialog as `progress` and reset to 0 on every download click.
        var selectedResolution by remember { mutableStateOf(0) }
        // This is a plain list, not snapshot state, so clearing or refilling it does not trigger
        // recomposition by itself. The `showDialog = true` after it is refilled makes the dialog
        // read the new contents.
        val downloadOptions = remember { ArrayList<DownloadLink>() }
        // Set true by the download callback and false by the dialog's dismiss.
        var showDialog by remember { mutableStateOf(false) }
        if (showDialog) {
            NavHostContent.DownloadDialog(
                movieTitle = downloadTitle,
                progress = selectedResolution,
                downloadOptions = downloadOptions,
                onDismiss = { showDialog = false }
            )
        }
        // The view model comes from the current view model store owner, so the same instance
        // survives recomposition.
        val viewModel = hiltViewModel<HomeScreenViewModel>()
        // Titles are `Uri.encode`d so a slash or space cannot split a path segment; for example,
        // "A/B" becomes "A%2FB". A category's type is mapped through `fromValue`, and its `value`
        // goes into the route. Play builds a `REMOTE` source with a normalized URL, no resolution,
        // genres joined by commas, and `duration` as the resume point. Download clears the old
        // options before adding the new normalized links, so repeated clicks do not pile up
        // entries.
        HomeScreen(
            viewModel = viewModel,
            onMovieItemClick = { controller.navigate("detail/movie/$it") },
            onMovieShowMoreItemClick = {
                val contentKey = it.id
                val contentName = it.title
                val poster = CategoryDetailContentType.ALL
                controller.navigate("categoryDetail/$contentKey/${Uri.encode(contentName)}/$poster")
            },
            onCategoryItemClick = { genre ->
                val type = genre.content.type
                val param = CategoryDetailContentType.Companion.fromValue(type)
                controller.navigate("categoryDetail/${genre.id}/${Uri.encode(genre.title)}/${param.value}")
            },
            onSerialItemClick = { controller.navigate("detail/series/$it") },
            onPlayVideo = { id, videoUrl, videoTitle, coverUrl, rating, genres, duration ->
                val config = MediaPlayerConfig.Source(
                    videoId = id,
                    videoTitle = videoTitle,
                    sourceType = MediaPlayerConfig.Source.Type.REMOTE,
                    videoPath = videoUrl.normalizeUrl(),
                    videoCover = coverUrl,
                    videoAgeRating = rating?.bindings?.ageRating,
                    videoRating = rating?.bindings?.rating,
                    videoResolution = null,
                    videoGenres = genres?.joinToString(",") { it.value },
                    lastPlayedPoint = duration
                )

                MediaPlayerActivity.Companion.start(
                    context = context,
                    bundle = Bundle().apply {
                        // The player activity has to read the config under this same key; the mode
                        // is always `Vod` from this screen.
                        putParcelable(
                            "mediaPlayerConfig",
                            MediaPlayerConfig(
                                source = config,
                                mode = PlayerMode.Vod
                            )
                        )
                    }
                )
            },
            onDownloadClick = { movieTitle, downloadItem ->
                downloadTitle = movieTitle
                selectedResolution = 0
                downloadOptions.clear()

                val mapped = downloadItem.links.map { option ->
                    DownloadLink(
                        resolution = option.resolution,
                        size = option.size,
                        url = option.url.normalizeUrl()
                    )
                }

                downloadOptions.addAll(mapped)
                showDialog = true
            }
        )
    }
}
