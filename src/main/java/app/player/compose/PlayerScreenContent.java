/*
 * Captures all 42 arguments of one player-overlay render call, plus five change-flag words, so
 * that Compose can run the same call again when its scope restarts. Nothing is validated or copied
 * at construction. Each invoke casts the composer, remaps every flag word and forwards the fields
 * in their original order. Playback state, media identity, track and quality lists, settings state
 * and more than a dozen raw callbacks all travel together, so this class must change in step with
 * the signature of the target call.
 */
package app.player.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.pelnomex.app.player_core.exo.PlayerErrorKind;
import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import app.player.options.TrackOption;
import app.tracks.MediaTracks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.ScreenModifier;

import java.util.List;

/**
 * Restart lambda for the player screen composition: calls
 * {@link PlayerOverlays#renderOverlays} again with the captured arguments and
 * updated change flags.
 */
public final class PlayerScreenContent implements Function2 {
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isFullscreen;
    public final PlayerErrorKind errorKind;

    /**
     * The second group of top-level state; position and duration are long millisecond values
     * passed on as they are.
     */
    public final boolean isControlsVisible;
    public final String title;
    public final boolean isLive;
    public final long positionMs;
    public final long durationMs;

    public final TrackOption subtitleStyle;
    /**
     * The context and the player instance are held by strong reference for as long as this object
     * is reachable.
     */
    public final Context context;
    public final ExoPlayer exoPlayer;
    public final String url;
    public final String label;
    public final boolean isRepeating;
    /**
     * Lists are kept by reference, so a change the caller makes to them later is seen on the next
     * rerun.
     */
    public final List items;
    /**
     * Callbacks are stored as raw Function0 and Function1, so the compiler cannot catch a callback
     * stored in the wrong field; field order and constructor order must match.
     */
    public final Function0 onRetry;
    public final Function0 onBack;


    public final Function1 onSeek;
    public final Function1 onVolumeChange;
    public final Function0 onDismiss;
    public final List chapters;
    public final List audioTracks;
    public final List subtitleOptions;
    public final List qualities;
    public final List speeds;
    /**
     * Index into one of the option lists, passed through unchecked; an out-of-range value reaches
     * the renderer as it is.
     */
    public final int selectedIndex;
    public final Function1 onSpeedSelected;
    /**
     * Current speed as a float, separate from the speeds list and the speed-selection callback.
     */
    public final float playbackSpeed;
    public final Function1 onQualitySelected;
    public final boolean isSettingsOpen;
    public final Function1 onSettingSelected;
    public final VideoSettingsState settingsState;
    public final Function1 onCaptionSelected;
    public final TrackOption captionStyleState;
    public final Function1 onAudioSelected;
    public final MediaTracks trackState;
    public final Function1 onLoadMore;
    public final Function1 onRefresh;
    public final Function1 onClose;
    /**
     * The modifier comes near the end of the argument list, after all state and callbacks, and the
     * flag words follow it.
     */
    public final ScreenModifier modifier;
    public final Function1 onAction;
    /**
     * Five change-flag words from the original call. One int can describe only a limited number of
     * arguments, so 42 arguments need several words, each covering a fixed block of parameters.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * Parameter order mirrors the field order and the target call's order; adding an argument
     * means updating all three and possibly the flag word it falls into.
     */
    public PlayerScreenContent(
            boolean isPlaying,
            boolean isMuted,
            boolean isFullscreen,
            PlayerErrorKind errorKind,
            boolean isControlsVisible,
            String title,
            boolean isLive,
            long positionMs,
            long durationMs,
            TrackOption subtitleStyle,
            Context context,
            ExoPlayer exoPlayer,
            String url,
            String label,
            boolean isRepeating,
            List items,
            Function0 onRetry,
            Function0 onBack,

            Function1 onSeek,
            Function1 onVolumeChange,
            Function0 onDismiss,
            List chapters,
            List audioTracks,
            List subtitleOptions,
            List qualities,
            List speeds,
            int selectedIndex,
            Function1 onSpeedSelected,
            float playbackSpeed,
            Function1 onQualitySelected,
            boolean isSettingsOpen,
            Function1 onSettingSelected,
            VideoSettingsState settingsState,
            Function1 onCaptionSelected,
            TrackOption captionStyleState,
            Function1 onAudioSelected,
            MediaTracks trackState,
            Function1 onLoadMore,
            Function1 onRefresh,
            Function1 onClose,
            ScreenModifier modifier,
            Function1 onAction,
            int changedFlags,
            int changedFlags1,
            int changedFlags2,
            int changedFlags3,
            int changedFlags4
    ) {
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.isFullscreen = isFullscreen;
        this.errorKind = errorKind;
        this.isControlsVisible = isControlsVisible;
        this.title = title;
        this.isLive = isLive;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.subtitleStyle = subtitleStyle;
        this.context = context;
        this.exoPlayer = exoPlayer;
        this.url = url;
        this.label = label;
        this.isRepeating = isRepeating;
        this.items = items;
        this.onRetry = onRetry;
        this.onBack = onBack;

        this.onSeek = onSeek;
        this.onVolumeChange = onVolumeChange;
        this.onDismiss = onDismiss;
        this.chapters = chapters;
        this.audioTracks = audioTracks;
        this.subtitleOptions = subtitleOptions;
        this.qualities = qualities;
        this.speeds = speeds;
        this.selectedIndex = selectedIndex;
        this.onSpeedSelected = onSpeedSelected;
        this.playbackSpeed = playbackSpeed;
        this.onQualitySelected = onQualitySelected;
        this.isSettingsOpen = isSettingsOpen;
        this.onSettingSelected = onSettingSelected;
        this.settingsState = settingsState;
        this.onCaptionSelected = onCaptionSelected;
        this.captionStyleState = captionStyleState;
        this.onAudioSelected = onAudioSelected;
        this.trackState = trackState;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onClose = onClose;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    /**
     * The second argument is never read; the change state comes only from the five captured words.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;

        // Only the first word gets bit 0 set; the other four are remapped as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3);
        int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags4);

        // The flag words must follow the composer in the same order as they were captured, since
        // each word describes a fixed block of the parameters before it.
        PlayerOverlays.renderOverlays(
                this.isPlaying,
                this.isMuted,
                this.isFullscreen,
                this.errorKind,
                this.isControlsVisible,
                this.title,
                this.isLive,
                this.positionMs,
                this.durationMs,
                this.subtitleStyle,
                this.context,
                this.exoPlayer,
                this.url,
                this.label,
                this.isRepeating,
                this.items,
                this.onRetry,
                this.onBack,

                this.onSeek,
                this.onVolumeChange,
                this.onDismiss,
                this.chapters,
                this.audioTracks,
                this.subtitleOptions,
                this.qualities,
                this.speeds,
                this.selectedIndex,
                this.onSpeedSelected,
                this.playbackSpeed,
                this.onQualitySelected,
                this.isSettingsOpen,
                this.onSettingSelected,
                this.settingsState,
                this.onCaptionSelected,
                this.captionStyleState,
                this.onAudioSelected,
                this.trackState,
                this.onLoadMore,
                this.onRefresh,
                this.onClose,
                this.modifier,
                this.onAction,
                c,
                updatedFlags,
                updatedFlags1,
                updatedFlags2,
                updatedFlags3,
                updatedFlags4
        );

        return Unit.INSTANCE;
    }
}
