package com.pelnomex.app.player_v2.exo

import analytics.AdConfig
import analytics.ErrorReporter
import analytics.EventLogger
import analytics.QualityReporter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import app.network.constants.PlaybackStats
import app.pelnomex.support.ConnectivityUtils
import app.player.compose.renderOverlays
import app.player.options.Option as VideoOption
import app.player.options.StartOverMovieDialog
import app.player.options.TapHandler
import app.player.options.TrackOption
import app.player.options.TrackSelectAction
import app.player.options.applySelection
import app.player.options.buildOptions
import app.prefs.AppPreferences
import app.tracking.PlayerAnalytics
import app.tracks.MediaTracks
import app.tracks.collectTracks
import app.ui.composables.EffectDisposer
import com.pelnomex.app.player_core.ads.PreRollAdController
import com.pelnomex.app.player_core.exo.PlayerErrorKind
import com.pelnomex.app.player_core.exo.PlayerErrorType
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import kotlinx.coroutines.launch
import options.GoogleServicesHolder
import org.koin.compose.koinInject
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_v2.OnLifecycleEvent

/**
 * The episode's number in its season, from 1: its place after the season's first episode in the
 * flattened episode list. Without the season list the place in the whole list is used.
 */
internal fun computeEpisodeNumber(index: Int, seasonIndices: List<Int>?): Int {
    val season = seasonIndices?.getOrNull(index) ?: return index + 1
    return index - seasonIndices.indexOf(season) + 1
}

/**
 * The player view: a PlayerView without the library's controller, with the app's controls, menus,
 * spinner, error screen and connection banner drawn over it by [renderOverlays]. It gives
 * [stats]' player the stream at [videoUrl] (with [subtitleUri]) after the pre-roll ad, attaches
 * the player's listeners (ready, errors, stalls, the end of an episode), polls the position,
 * hides the controls after a while, reports playback progress, retries once the connection is
 * back, plays the other episodes of a series, and reports the position through [onStop] when the
 * screen stops. The player is released when the view leaves.
 */
@Composable
internal fun ExoVideoPlayer(
    title: String,
    videoUrl: String,
    contentId: String,
    isSeries: Boolean,
    stats: PlaybackStats,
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
    val player = stats.player
    val scope = rememberCoroutineScope()
    val preRollAds = koinInject<PreRollAdController>()
    val movieDetail = koinInject<MovieDetailRepository>()
    val prefs = koinInject<AppPreferences>()
    val networkMonitor = koinInject<NetworkMonitor>()
    val analytics = koinInject<PlayerAnalytics>()
    val qualityReporter = remember { QualityReporter() }
    val unknownLabel = stringResource(R.string.reels_track_unknown)
    val subtitleOffLabel = stringResource(R.string.reels_subtitle_off)
    val focusRequester = remember { FocusRequester() }

    var playerView by remember { mutableStateOf<PlayerView?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val errorKind = remember { mutableStateOf<PlayerErrorKind?>(null) }
    val errorCode = remember { mutableStateOf(0) }
    val errorType = remember { mutableStateOf(PlayerErrorType.UNKNOWN) }
    val hasErrorReported = remember { mutableStateOf(false) }
    val wasConnected = remember { mutableStateOf(true) }
    val isConnected = rememberUpdatedState<Any?>(isNetworkAvailable)
    val showControls = remember { mutableStateOf(true) }
    val menuOpen = remember { mutableStateOf(false) }
    val lastAction = remember { mutableStateOf(0) }
    val showQualityPopup = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    val currentPosition = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    val episodeIndex = remember { mutableStateOf(episodeNumber) }
    val titleState = remember { mutableStateOf(title) }
    val currentUrl = remember { mutableStateOf(videoUrl) }
    val currentLinks = remember { mutableStateOf(downloadLinks.orEmpty()) }
    val preferredQuality = remember { mutableStateOf<String?>(null) }
    val defaultQualityApplied = remember { mutableStateOf(false) }
    val qualityOptions = remember { mutableStateOf<TrackOption?>(null) }
    val tracks = remember { mutableStateOf(MediaTracks.EMPTY) }
    val playbackSpeed = remember { mutableStateOf(1f) }
    val autoPlayNext = remember { mutableStateOf(true) }
    val settingsState = remember { mutableStateOf<VideoSettingsState?>(VideoSettingsState.MAIN_MENU) }
    val hasPlaybackStarted = remember { mutableStateOf(false) }
    val playbackStartTime = remember { mutableStateOf(0L) }
    val hasReported10s = remember { mutableStateOf(false) }
    val hasFired95Percent = remember { mutableStateOf(false) }
    var resumed by remember { mutableStateOf(false) }
    var showStartOver by remember { mutableStateOf(true) }

    // A picked quality (from the settings menu or the quality popup) is applied, the options and
    // tracks are read again from the player, and the pick is kept as the preferred quality.
    val onQualityPicked: (VideoOption) -> Unit = { video ->
        applySelection(player, context, video, currentUrl.value, currentLinks.value)
        // A picked link now plays in place of the stream.
        if (video.trackGroup == null && video.url.isNotEmpty()) currentUrl.value = video.url
        qualityOptions.value = buildOptions(player, context, currentUrl.value, currentLinks.value)
        tracks.value = player.collectTracks(unknownLabel, subtitleOffLabel)
        scope.launch { saveQualityPreference(prefs, video) }
        showQualityPopup.value = false
    }

    // Switches playback to the episode at index: the position reached in the outgoing one is
    // reported, the title shows the episode, and the new stream starts after the pre-roll ad.
    val handleEpisodeChange: (Int) -> Unit = { index ->
        val current = episodeIndex.value
        if (allEpisodesIds != null && current >= 0 && current < allEpisodesIds.size) {
            val season = allEpisodesSeasonNumbers?.getOrNull(current) ?: allEpisodesSeasonIndices?.getOrNull(current)
            onEpisodeChanged(allEpisodesIds[current], player.currentPosition, player.duration, ConnectivityUtils.getNetworkType(context), season, current)
        }
        if (allEpisodesIds != null && allEpisodesVideoUris != null && index >= 0 && index < allEpisodesIds.size) {
            episodeIndex.value = index
            val url = allEpisodesVideoUris[index]
            val seasonIndex = allEpisodesSeasonIndices?.getOrNull(index) ?: 0
            titleState.value = title + "\n" + seasons.getOrNull(seasonIndex)?.title.orEmpty() + " " + "\u0642\u0633\u0645\u062a" + " " + computeEpisodeNumber(index, allEpisodesSeasonIndices)
            // A blank url stops playback and shows CONTENT_UNAVAILABLE; index and title have still changed.
            if (url.isBlank()) {
                player.stop()
                setBooleanState(isLoading, false)
                errorKind.value = PlayerErrorKind.CONTENT_UNAVAILABLE
            } else {
                currentUrl.value = url
                scope.launch { fetchEpisodeLinks(allEpisodesIds, index, movieDetail, currentLinks) }
                // The outgoing episode's reports and error do not carry over.
                hasPlaybackStarted.value = false
                hasReported10s.value = false
                hasFired95Percent.value = false
                errorKind.value = null
                preRollAds.requestAndShowPreRollAd(context, playerView!!, player, url, true, scope, titleState.value, GoogleServicesHolder(player), true)
                onNextEpisode()
            }
        }
    }

    val handler = remember {
        PlayerEventHandler(
            isLoading, player, scope, unknownLabel, subtitleOffLabel, duration, defaultQualityApplied, preferredQuality,
            context, videoUrl, currentLinks, tracks, isSeries, allEpisodesIds, allEpisodesVideoUris, { handleEpisodeChange(it as Int) },
            stats, playbackStartTime, AdConfig(), contentId, title, networkMonitor, autoPlayNext, episodeIndex, isPlaying,
            EventLogger(), qualityOptions, errorCode, errorType, hasErrorReported, isConnected, errorKind, ErrorReporter(),
            allEpisodesSeasonNumbers, playSource, entrySourcePage, entrySourceSection,
        )
    }

    // The stream is set once per URL, after the pre-roll ad that the ad SDK plays in the player's
    // view (or at once when no ad comes before its timeout); a blank URL shows the title as
    // unavailable. The view is read here, so the effect runs once it is there and not again.
    val view = playerView
    LaunchedEffect(videoUrl, view) {
        if (view == null) return@LaunchedEffect
        showContentUnavailable(videoUrl, isLoading, errorKind)
        if (videoUrl.isNotBlank()) {
            preRollAds.requestAndShowPreRollAd(context, view, player, videoUrl, true, scope, title, GoogleServicesHolder(player, subtitleUri = subtitleUri), true)
        }
    }
    LaunchedEffect(Unit) {
        loadQualityPreference(prefs, preferredQuality)
        // A series' first episode takes its quality links from the backend, as the next ones do.
        if (isSeries && allEpisodesIds != null && episodeIndex.value in allEpisodesIds.indices) {
            fetchEpisodeLinks(allEpisodesIds, episodeIndex.value, movieDetail, currentLinks)
        }
    }
    LaunchedEffect(stats) { attachPlayerListeners(stats, handler) }
    // Listeners off, player released, window restored.
    DisposableEffect(stats) { EffectDisposer(stats, context, 5) }
    LaunchedEffect(player) { pollPosition(player, currentPosition) }
    LaunchedEffect(showControls.value, isLoading.value, menuOpen.value, lastAction.value) {
        controlsAutoHide(context, focusRequester, showControls, isLoading, menuOpen)
    }
    LaunchedEffect(currentPosition.value, isPlaying.value) {
        trackPlaybackProgress(
            player, contentId, title, isSeries, primaryGenre, playSource, entrySourcePage, entrySourceSection,
            entryContentPosition, allEpisodesSeasonNumbers, isDubbed, subtitleUri != null, qualityReporter,
            hasPlaybackStarted, episodeIndex, qualityOptions, playbackStartTime, hasReported10s, currentPosition,
            duration, hasFired95Percent,
        )
    }
    LaunchedEffect(isNetworkAvailable) {
        retryOnReconnect(isNetworkAvailable, wasConnected, errorKind, contentId, title, playSource, isSeries, player, hasErrorReported)
    }
    // Playback resumes at the saved position once the stream plays (setting the stream after the
    // pre-roll ad starts it from 0).
    LaunchedEffect(isPlaying.value, startPosition) {
        if (isPlaying.value) {
            onPlaybackStarted()
            if (!resumed && startPosition > 0L) player.seekTo(startPosition)
            resumed = true
        }
    }

    // On each stop of the screen the position reached is reported; for a series with the
    // episode's id, its season and its place in the season, counted from 0.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_STOP && onStop != null) {
            val current = episodeIndex.value
            val seasonIndex = allEpisodesSeasonIndices?.getOrNull(current)
            val episodeIndexInSeason = seasonIndex?.let { current - allEpisodesSeasonIndices.orEmpty().indexOf(it) }
            val episodeImage = seasonIndex?.let { seasons.getOrNull(it)?.episodes?.getOrNull(episodeIndexInSeason ?: 0)?.image }
            onStop(
                allEpisodesIds?.getOrNull(current) ?: contentId,
                player.currentPosition,
                player.duration,
                false,
                seasonIndex,
                episodeIndexInSeason,
                episodeImage,
            )
        }
    }

    BackHandler { onBack() }

    Box(
        modifier = modifier
            .background(Color.Black)
            // A tap anywhere shows the controls again.
            .pointerInput(Unit, TapHandler(context, showControls, showControls))
            .focusRequester(focusRequester)
            .focusable()
            .testTag("player_surface"),
    ) {
        AndroidView(
            factory = { ctx -> PlayerView(ctx).also { it.useController = false; it.player = player; playerView = it } },
            modifier = Modifier.fillMaxSize(),
        )
        renderOverlays(
            showControls.value, showQualityPopup.value, isLoading.value, errorKind.value, isConnectionLost,
            titleState.value, isPlaying.value, currentPosition.value, duration.value, qualityOptions.value,
            context, player, contentId, currentUrl.value, isSeries, currentLinks.value, onBack,
            { retryPlayback(contentId, title, playSource, isSeries, player, errorKind, hasErrorReported) },
            { showQualityPopup.value = it }, onQualityPicked, { showQualityPopup.value = false },
            allEpisodesVideoUris, allEpisodesIds, allEpisodesSeasonTitles, allEpisodesSeasonIndices, allEpisodesIds,
            episodeIndex.value, handleEpisodeChange,
            playbackSpeed.value, { playbackSpeed.value = it }, autoPlayNext.value, { autoPlayNext.value = it },
            settingsState.value, { settingsState.value = it }, qualityOptions.value, { qualityOptions.value = it },
            tracks.value, TrackSelectAction(player, unknownLabel, subtitleOffLabel, tracks, 0),
            TrackSelectAction(player, unknownLabel, subtitleOffLabel, tracks, 1),
            { open -> menuOpen.value = open; if (open) onSettingsClick() }, analytics, { lastAction.value++ },
        )
        // A title resumed at its saved position offers to start over.
        if (showStartOver && startPosition > 0L && showControls.value) {
            StartOverMovieDialog(
                Modifier.align(Alignment.BottomStart).padding(bottom = 120.dp),
                { showStartOver = false },
                { player.seekTo(0); showStartOver = false },
            )
        }
    }
}
