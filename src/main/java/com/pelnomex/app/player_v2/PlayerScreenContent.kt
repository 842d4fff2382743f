/*
 * Plays one video and keeps the player tied to the screen's lifecycle. PlayerScreen creates a
 * track selector and a player object once, and picks the stream URL from the download links and
 * the stored quality preference. It forwards the view model's state and the playback callbacks to
 * ExoVideoPlayer. It pauses playback when the screen is paused, and on disposal it releases the
 * player and restores the window fitting. OnLifecycleEvent registers an observer on the current
 * lifecycle owner, which always calls the most recent callback.
 */
package com.pelnomex.app.player_v2

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.api_pelnomex.entity.Fields
import com.pelnomex.app.player_v2.exo.ExoVideoPlayer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.network.constants.PlaybackStats
import playerscreen.NextEpisode
import playerscreen.PlaybackStarted
import app.prefs.AppPreferences
import app.player.state.StopEventFactory
import quality.VideoQuality
import selection.selectQuality

@Composable
fun OnLifecycleEvent(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // rememberUpdatedState lets the observer call the newest lambda without removing and re-adding
    // the observer on every recomposition.
    val currentOnEvent by rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentLifecycleOwner by rememberUpdatedState(lifecycleOwner)

    // Keyed on the owner, so a new owner causes onDispose to detach the old observer before the
    // observer is attached to the new lifecycle.
    DisposableEffect(currentLifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event ->
            currentOnEvent(owner, event)
        }

        // The lifecycle is held in a local so that onDispose removes the observer from the same
        // lifecycle it was added to.
        val lifecycle = currentLifecycleOwner.lifecycle
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun PlayerScreen(
    data: PlayerData,
    viewModel: PlayerScreenViewModel = koinViewModel { parametersOf(data.id, data.title) },
    preRollReporter: PreRollReporterRepositoryImpl = GlobalContext.get().get(),
    prefs: AppPreferences = GlobalContext.get().get(),
    onBack: () -> Unit,
) {
    Log.i("History", "PlayerScreen: $data")

    val context = LocalContext.current

    // SideEffect runs after every successful composition, so the window is set edge-to-edge each
    // time. A context that is not an Activity is skipped. The disposal block at the end reverses
    // this setting.
    SideEffect {
        (context as? Activity)?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
    }

    // The selector and the player are created once for as long as this composable stays in
    // composition. They are released in the disposal block below.
    val trackSelector = remember { DefaultTrackSelector(context) }
    val exoPlayer = remember { PlaybackStats(context, trackSelector) }

    // remember has no keys, so the URL is computed once from the first data. Later data for the
    // same composition does not change it.
    val finalUrl = remember {
        val originalUri = data.videoUri
        val downloadLinks = data.downloadLinks

        if (downloadLinks.isNullOrEmpty()) {
            originalUri
        } else {
            // associate keeps the last URL for a duplicate key. If two link groups both contain
            // "720p", the later group's URL is used.
            val flatLinks = downloadLinks.flatMap { it.resolutionMap.entries }.associate { it.key to it.value }

            if (flatLinks.isEmpty()) {
                originalUri
            } else {
                // A missing preference stays null and is passed to selectQuality unchanged.
                val preferredQuality = prefs.prefs.getString("preferred_video_quality", null)
                // Each link gets its vertical resolution and its rank from lowest to highest quality
                val qualities = flatLinks.map { (key, url) ->
                    val height = when (key) {
                        "360p" -> 360
                        "480p" -> 480
                        "720p" -> 720
                        "1080p" -> 1080
                        "1080HQ" -> 1080
                        "Bluray" -> 1080
                        else -> 0
                    }
                    // For example, "1080p", "1080HQ" and "Bluray" all get height 1080 but ranks 3,
                    // 4 and 5. An unknown key gets height 0 and rank -1.
                    val rank = when (key) {
                        "360p" -> 0
                        "480p" -> 1
                        "720p" -> 2
                        "1080p" -> 3
                        "1080HQ" -> 4
                        "Bluray" -> 5
                        else -> -1
                    }
                    VideoQuality(height, rank, key, url)
                }
                val link = selectQuality(preferredQuality, qualities)?.url
                // A null or empty selected URL falls back to the original videoUri.
                if (!link.isNullOrEmpty()) link else originalUri
            }
        }
    }

    // The view model's one-off actions (the seek to the saved position) reach the player.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once and is cancelled when the composable leaves
        // composition.
        PlayerScreenEffect(viewModel, exoPlayer).run { invoke() }
    }

    val id = data.id
    val title = data.title
    val isSeries = data.type == PlayerData.Type.SERIES
    val state = viewModel.state.value

    val downloadLinks = data.downloadLinks
    // Null when there are no download links. Each group becomes a DownloadLinks with two empty
    // strings, and any missing resolution becomes "". The Fields argument order is 360p, 480p,
    // 720p, Bluray, 1080p, 1080HQ.
    val playDTO2 =
        downloadLinks?.map { downloadLinks ->
            DownloadLinks(
                "",
                "",
                Fields(
                    downloadLinks.resolutionMap.getOrElse("360p", { "" }),
                    downloadLinks.resolutionMap.getOrElse("480p", { "" }),
                    downloadLinks.resolutionMap.getOrElse("720p", { "" }),
                    downloadLinks.resolutionMap.getOrElse("Bluray", { "" }),
                    downloadLinks.resolutionMap.getOrElse("1080p", { "" }),
                    downloadLinks.resolutionMap.getOrElse("1080HQ", { "" }),
                ),
            )
        }

    val allEpisodesIds = data.allEpisodesIds
    val allEpisodesVideoUris = data.allEpisodesVideoUris
    val episodeNumber = data.episodeNumber
    val allEpisodesSeasonTitles = data.allEpisodesSeasonTitles
    val allEpisodesSeasonIndices = data.allEpisodesSeasonIndices
    val allEpisodesSeasonNumbers = data.allEpisodesSeasonNumbers
    val seriesPlayerData = data.seriesPlayerData
    // Without series data the season list is empty rather than null.
    val normalizedSeasons = seriesPlayerData?.normalizedSeasons ?: emptyList()
    val isDubbed = data.isDubbed
    val primaryGenre = data.primaryGenre
    val entry = data.playSource
    val pid = data.entrySourcePage
    val ent = data.entrySourceSection
    val content_position = data.entryContentPosition
    val subtitleUri = data.subtitleUri

    // Arguments are positional, so their order must match ExoVideoPlayer's parameters. Both start
    // callbacks send PlaybackStarted, and the view model only records that while startPlayTime is
    // 0.
    ExoVideoPlayer(
        title,
        finalUrl,
        id,
        isSeries,
        exoPlayer,
        state.currentPosition,
        state.isNetworkAvailable,
        state.isConnectionLost,
        state.isTimerEnded,
        Modifier.fillMaxSize(),
        preRollReporter,
        playDTO2,
        { onBack() },
        { viewModel.onIntent(PlaybackStarted) },
        { viewModel.onIntent(NextEpisode) },
        allEpisodesIds,
        allEpisodesVideoUris,
        episodeNumber,
        normalizedSeasons,
        allEpisodesSeasonTitles,
        allEpisodesSeasonIndices,
        allEpisodesSeasonNumbers,
        { _, _, _, _, _, _ -> viewModel.onIntent(PlaybackStarted) },
        { },
        isDubbed,
        primaryGenre,
        entry,
        pid,
        ent,
        content_position,
        subtitleUri,
        StopEventFactory(viewModel, data),
    )

    // Only ON_PAUSE is handled. Playback is not resumed here when the screen resumes.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            exoPlayer.player.pause()
        }
    }

    // Runs once, on leaving composition. After release, this player object is not used again by
    // this screen.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.player.release()
            (context as? Activity)?.let { WindowCompat.setDecorFitsSystemWindows(it.window, true) }
        }
    }
}
