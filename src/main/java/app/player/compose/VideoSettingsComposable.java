/*
 * Captures every argument of VideoSettingsMenuKt.videoSettingsMenu plus two change-flag words, so
 * the video settings menu can be composed again with the Composer passed to invoke. The stored
 * values go through unchanged and in constructor order, followed by the Composer and the two
 * adjusted flag words. invoke checks that its second argument is a non-null Integer, otherwise
 * ignores it, and always returns Unit.
 */
package app.player.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.player_v2.composable.VideoSettingsMenuKt;
import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.player.options.TrackOption;
import app.tracks.MediaTracks;

public final class VideoSettingsComposable implements Function2 {
    public final VideoSettingsState settingsState;
    public final TrackOption playerState;
    public final MediaTracks trackState;
    public final float scale;
    public final Function1 onChange;
    public final boolean isVisible;
    public final Function1 onDismiss;
    public final Function1 onBack;
    public final Function1 onSelect;
    /**
     * The five Function0 fields share one type, and so do the five Function1 fields. Swapping two
     * of them in the constructor or in the call below therefore still compiles; only their
     * positions decide which menu action each one serves.
     */
    public final Function0 onPlaybackSpeed;
    public final Function0 onAudioTrack;
    public final Function1 onStateChange;
    public final Function0 onSubtitle;
    public final int flags0;
    public final Function0 onQuality;
    public final Function0 onReset;
    public final boolean isLoading;
    public final int flags1;

    /**
     * References are stored as given without copying, and all fields are final, so each invoke
     * passes exactly the same objects.
     */
    public VideoSettingsComposable(
            TrackOption playerState,
            MediaTracks trackState,
            boolean isVisible,
            boolean isLoading,
            Function1 onChange,
            Function1 onDismiss,
            Function1 onBack,
            Function1 onSelect,
            Function0 onPlaybackSpeed,
            Function0 onAudioTrack,
            Function0 onSubtitle,
            Function0 onQuality,
            Function0 onReset,
            VideoSettingsState settingsState,
            float scale,
            Function1 onStateChange,
            int flags0,
            int flags1) {
        this.playerState = playerState;
        this.trackState = trackState;
        this.isVisible = isVisible;
        this.isLoading = isLoading;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onPlaybackSpeed = onPlaybackSpeed;
        this.onAudioTrack = onAudioTrack;
        this.onSubtitle = onSubtitle;
        this.onQuality = onQuality;
        this.onReset = onReset;
        this.settingsState = settingsState;
        this.scale = scale;
        this.onStateChange = onStateChange;
        this.flags0 = flags0;
        this.flags1 = flags1;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument is cast directly, so anything other than a Composer throws
        // ClassCastException before the menu is composed.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Only the first flags word gets bit 0 before both words pass through the Compose
        // runtime's updateChangedFlags; flags1 is adjusted without it.
        int changedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
        VideoSettingsMenuKt.videoSettingsMenu(
                this.playerState,
                this.trackState,
                this.isVisible,
                this.isLoading,
                this.onChange,
                this.onDismiss,
                this.onBack,
                this.onSelect,
                this.onPlaybackSpeed,
                this.onAudioTrack,
                this.onSubtitle,
                this.onQuality,
                this.onReset,
                this.settingsState,
                this.scale,
                this.onStateChange,
                composer,
                changedFlags0,
                changedFlags1);
        return Unit.INSTANCE;
    }
}
