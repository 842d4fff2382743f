package com.pelnomex.app.player_v2.exo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.pelnomex.app.player_core.ads.PreRollAdController
import options.GoogleServicesHolder
import org.koin.compose.koinInject
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_v2.OnLifecycleEvent

/**
 * The player surface: gives [player] the stream at [videoUrl], starts it at [startPosition] once the
 * saved position is known, reports the first start through [onPlaybackStarted], reports the
 * position through [onStop] when the screen stops, and closes on back.
 */
@Composable
fun ExoVideoPlayer(
    title: String,
    videoUrl: String,
    contentId: String,
    isSeries: Boolean,
    player: ExoPlayer,
    startPosition: Long,
    isNetworkAvailable: Boolean,
    isConnectionLost: Boolean,
    isTimerEnded: Boolean,
    modifier: Modifier = Modifier,
    preRollReporter: PreRollReporterRepositoryImpl,
    downloadLinks: List<DownloadLinks>?,
    onBack: () -> Unit,
    onPlaybackStarted: () -> Unit,
    onNextEpisode: () -> Unit,
    allEpisodesIds: List<String>?,
    allEpisodesVideoUris: List<String>?,
    episodeNumber: Int,
    seasons: List<SeriesPlayerData.Season>,
    allEpisodesSeasonTitles: List<String>?,
    allEpisodesSeasonIndices: List<Int>?,
    allEpisodesSeasonNumbers: List<Int>?,
    onEpisodeChanged: (String, Long, Long, String, Int?, Int) -> Unit,
    onSettingsClick: () -> Unit,
    isDubbed: Boolean?,
    primaryGenre: String,
    playSource: String,
    entrySourcePage: String,
    entrySourceSection: String,
    entryContentPosition: Int,
    subtitleUri: String?,
    onStop: ((String, Long, Long, Boolean, Int?, Int?, String?) -> Unit)? = null,
) {
    val context = LocalContext.current

    // The stream is set once per URL, after the pre-roll ad that the ad SDK plays in the player's
    // view (or at once when no ad comes before its timeout).
    val preRollAds = koinInject<PreRollAdController>()
    val scope = rememberCoroutineScope()
    var playerView by remember { mutableStateOf<PlayerView?>(null) }
    LaunchedEffect(videoUrl, playerView) {
        val view = playerView ?: return@LaunchedEffect
        preRollAds.requestAndShowPreRollAd(context, view, player, videoUrl, true, scope, title, GoogleServicesHolder(player), true)
    }

    // The saved position arrives after the view model reads it; positions of 5 s or less stay at 0.
    LaunchedEffect(startPosition) {
        if (startPosition > 0L) player.seekTo(startPosition)
    }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) onPlaybackStarted()
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    // On each stop of the screen the position reached is reported; for a series with the season
    // and the episode's place in it, counted from 0.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_STOP && onStop != null) {
            val seasonIndex = allEpisodesSeasonIndices?.getOrNull(episodeNumber)
            val episodeIndex = seasonIndex?.let { episodeNumber - allEpisodesSeasonIndices.orEmpty().indexOf(it) }
            val episodeImage = seasonIndex?.let { seasons.getOrNull(it)?.episodes?.getOrNull(episodeIndex ?: 0)?.image }
            onStop(
                contentId,
                player.currentPosition,
                player.duration,
                false,
                seasonIndex,
                episodeIndex,
                episodeImage,
            )
        }
    }

    BackHandler { onBack() }

    Box(modifier = modifier.background(Color.Black)) {
        AndroidView(
            factory = { ctx -> PlayerView(ctx).also { it.player = player; playerView = it } },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
