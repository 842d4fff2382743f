/*
 * Draws the layers over the video in one full-size Box: player controls, a quality popup, a
 * loading spinner, a full-screen error panel and a connection banner. Later children paint over
 * earlier ones. The caller owns all the flags and state; this function only reads them and passes
 * callbacks down, so every user action goes back out through the given lambdas. A non-null
 * errorKind hides the controls, the spinner and the banner and shows the error panel instead,
 * while the quality popup is not gated by it.
 */
package app.player.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.core.compose.feedback.ErrorStateIcon
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.MessageBannerPlacement
import com.pelnomex.app.player_core.R
import com.pelnomex.app.player_core.exo.PlayerErrorAction
import com.pelnomex.app.player_core.exo.PlayerErrorKind
import com.pelnomex.app.player_v2.composable.PlayerControls
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import app.network.constants.PlayerErrorContent
import app.ui.theme.ErrorStateView
import app.ui.theme.MessageBanner
import com.pelnomex.app.core.compose.feedback.MessageBannerType
import app.tracking.PlayerAnalytics
import app.tracks.MediaTrack
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import app.player.options.Option as VideoOption
import app.player.options.TrackOption
import app.ui.theme2.PelnomexTheme
import app.tracks.MediaTracks

/**
 * Recomposes with whatever state the caller passes. Its only state of its own is the animated
 * banner offset, and most parameters are handed on unchanged to PlayerControls.
 */
@Composable
fun renderOverlays(
    showOverlay: Boolean,
    showQualityPopup: Boolean,
    isLoading: Boolean,
    errorKind: PlayerErrorKind?,
    showConnectionBanner: Boolean,
    title: String,
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    qualityPopupOptions: TrackOption?,
    context: Context,
    player: ExoPlayer,
    movieId: String,
    videoUri: String,
    isLive: Boolean,
    qualities: List<DownloadLinks>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onShowQualityPopup: (Boolean) -> Unit,
    onSelectQuality: (VideoOption) -> Unit,
    onQualityDismiss: () -> Unit,
    episodeUrls: List<String>?,
    episodeTitles: List<String>?,
    episodeSeasonTitles: List<String>?,
    episodeSeasonIndices: List<Int>?,
    contentIds: List<String>?,
    currentEpisodeIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    playbackSpeed: Float,
    onPlaybackSpeedChange: (Float) -> Unit,
    autoPlayNext: Boolean,
    onAutoPlayNextChange: (Boolean) -> Unit,
    settingsState: VideoSettingsState?,
    onSettingsStateChange: (VideoSettingsState) -> Unit,
    selectedQuality: TrackOption?,
    onQualityApplied: (TrackOption) -> Unit,
    tracks: MediaTracks,
    onAudioTrackSelected: (MediaTrack) -> Unit,
    onSubtitleSelected: (MediaTrack) -> Unit,
    onSettingsVisibilityChange: (Boolean) -> Unit,
    analytics: PlayerAnalytics,
    onPlayerAction: (String) -> Unit,
) {
    // The player overlay is always laid out left-to-right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // TopStart is the default spot for children that set no alignment of their own. Because
        // the direction is forced to Ltr just above, start always resolves to the left edge here.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Controls need both showOverlay and no error. For example, showOverlay true with
            // errorKind NO_CONNECTION skips the controls, so only the error panel's action is
            // offered.
            if (showOverlay && errorKind == null) {
                PlayerControls(
                    title = title,
                    isPlaying = isPlaying,
                    position = positionMs,
                    duration = durationMs,
                    context = context,
                    player = player,
                    videoUri = videoUri,
                    isLive = isLive,
                    qualities = qualities,
                    onBack = onBack,
                    onShowQualityPopup = onShowQualityPopup,
                    onSelectQuality = onSelectQuality,
                    episodeUrls = episodeUrls,
                    episodeTitles = episodeTitles,
                    episodeSeasonTitles = episodeSeasonTitles,
                    episodeSeasonIndices = episodeSeasonIndices,
                    contentIds = contentIds,
                    currentEpisodeIndex = currentEpisodeIndex,
                    onEpisodeSelected = onEpisodeSelected,
                    playbackSpeed = playbackSpeed,
                    onPlaybackSpeedChange = onPlaybackSpeedChange,
                    autoPlayNext = autoPlayNext,
                    onAutoPlayNextChange = onAutoPlayNextChange,
                    settingsState = settingsState,
                    onSettingsStateChange = onSettingsStateChange,
                    selectedQuality = selectedQuality,
                    onQualityApplied = onQualityApplied,
                    tracks = tracks,
                    onAudioTrackSelected = onAudioTrackSelected,
                    onSubtitleSelected = onSubtitleSelected,
                    onSettingsVisibilityChange = onSettingsVisibilityChange,
                    analytics = analytics,
                    onPlayerAction = onPlayerAction,
                )
            }

            // qualityPopupOptions must be non-null whenever showQualityPopup is true, because the !!
            // throws a NullPointerException otherwise.
            if (showQualityPopup) {
                // The options, the dismiss handler and the select handler are passed by position.
                // The popup depends only on showQualityPopup, not on errorKind or showOverlay.
                QualityPopUpOptions(
                    qualityPopupOptions!!,
                    onQualityDismiss,
                    onSelectQuality,
                )
            }

            // The spinner is dropped during an error so it never spins on top of the error panel.
            // It is a fixed 48dp, centred, and tagged for UI tests.
            if (isLoading && errorKind == null) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center)
                        .testTag("player_loading"),
                )
            }

            // The when is used as an expression with no else branch, so it must cover every
            // PlayerErrorKind. A newly added kind will not compile until it is mapped here.
            errorKind?.let { kind ->
                val content = when (kind) {
                    // Losing the connection and a playback failure both map to RETRY. Only the
                    // icon and the strings differ between them.
                    PlayerErrorKind.NO_CONNECTION -> PlayerErrorContent(
                        icon = ErrorStateIcon.NoConnection,
                        titleRes = R.string.player_error_no_connection_title,
                        messageRes = R.string.player_error_no_connection_message,
                        action = PlayerErrorAction.RETRY,
                    )
                    PlayerErrorKind.PLAYBACK_FAILED -> PlayerErrorContent(
                        icon = ErrorStateIcon.Warning,
                        titleRes = R.string.player_error_playback_title,
                        messageRes = R.string.player_error_playback_message,
                        action = PlayerErrorAction.RETRY,
                    )
                    // Unavailable content maps to BACK, so its button leaves through onBack
                    // instead of calling onRetry.
                    PlayerErrorKind.CONTENT_UNAVAILABLE -> PlayerErrorContent(
                        icon = ErrorStateIcon.ContentUnavailable,
                        titleRes = R.string.player_error_unavailable_title,
                        messageRes = R.string.player_error_unavailable_message,
                        action = PlayerErrorAction.BACK,
                    )
                }
                // This Box fills the whole overlay and paints PelnomexTheme.colorPrimary behind
                // the centred error view, covering the area of the layers drawn before it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PelnomexTheme.colorPrimary),
                    contentAlignment = Alignment.Center,
                ) {
                    // widthIn comes before padding, so the 32dp on each side sits inside the 400dp
                    // cap. That leaves at most 336dp for the content. The test tag is set on every
                    // error kind, including the BACK case.
                    ErrorStateView(
                        icon = content.icon,
                        title = stringResource(content.titleRes),
                        message = stringResource(content.messageRes),
                        actionLabel = stringResource(
                            if (content.action == PlayerErrorAction.BACK) {
                                // The label is chosen from the same content.action that onAction
                                // switches on, so label and behaviour always match. BACK shows
                                // feedback_back and calls onBack, and RETRY shows retry_play and
                                // calls onRetry.
                                com.pelnomex.app.core.R.string.feedback_back
                            } else {
                                com.pelnomex.app.core.R.string.retry_play
                            },
                        ),
                        onAction = {
                            when (content.action) {
                                // This when has one branch per PlayerErrorAction and runs only
                                // when the user taps the action, never during composition.
                                PlayerErrorAction.RETRY -> onRetry()
                                PlayerErrorAction.BACK -> onBack()
                            }
                        },
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .padding(horizontal = 32.dp)
                            .testTag("player_retry"),
                    )
                }
            }

            // The banner's top offset animates between 96dp while the overlay is shown and 16dp
            // otherwise, so it moves down while the controls are up. It is computed even while the
            // banner is hidden, so the value is already current when the banner appears.
            val bannerTopPadding by animateDpAsState(
                targetValue = if (showOverlay) 96.dp else 16.dp,
                label = "connectionBannerTop",
            )

            // AbsoluteAlignment.TopRight pins the banner to the right edge whatever the layout
            // direction. Padding comes before widthIn, so the banner's own width is capped at
            // 440dp inside the 16dp side margins. It shows only when showConnectionBanner is true
            // and there is no error, so it never overlaps the full-screen error panel.
            AnimatedVisibility(
                visible = showConnectionBanner && errorKind == null,
                modifier = Modifier
                    .align(AbsoluteAlignment.TopRight)
                    .padding(start = 16.dp, end = 16.dp, top = bannerTopPadding)
                    .widthIn(max = 440.dp)
                    .testTag("player_connection_banner"),
                enter = MessageBannerMotion.Soft.enter(MessageBannerPlacement.Top),
                exit = MessageBannerMotion.Soft.exit(MessageBannerPlacement.Top),
            ) {
                // The banner always shows the same no-connection details string with the Error
                // style. It takes no per-error content, unlike the error panel above.
                MessageBanner(
                    message = stringResource(
                        R.string.player_banner_no_connection_details,
                    ),
                    type = MessageBannerType.Error,
                )
            }
        }
    }
}
