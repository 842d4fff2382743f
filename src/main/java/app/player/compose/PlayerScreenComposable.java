/*
 * Holds every argument of PlayerControls plus four change-flag words, so the whole player control
 * screen can be composed again with a given Composer. Each invoke passes the stored values
 * unchanged and in the same order, so repeated calls differ only in the Composer. Because all
 * fields are final, an instance always passes the same references it was built with. The second
 * invoke argument is only checked to be a non-null Integer and is otherwise ignored.
 */
package app.player.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.pelnomex.app.player_v2.composable.PlayerControlsKt;
import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import layout.ContentInsets;
import app.player.options.TrackOption;
import app.tracks.MediaTracks;

import java.util.List;

public final class PlayerScreenComposable implements Function2 {
    public final boolean isLive;
    public final long position;
    public final long duration;
    public final String mediaUrl;
    public final boolean isPlaying;
    public final List tracks;
    /**
     * Callback fields are held as raw Function1 or Function0, so their argument types are not
     * checked here; PlayerControls receives them as given.
     */
    public final Function1 onSettingsClick;
    public final Function1 onEpisodeSelect;
    public final Function1 onSeek;
    public final float scale;
    public final Function1 onToggle;
    public final boolean showControls;
    public final Function1 onDismiss;
    public final VideoSettingsState settingsState;
    public final Function1 onStateChange;
    public final Function1 onPlay;
    public final Function1 onRetry;
    public final ContentInsets insets;
    public final Function1 onNext;
    /**
     * flags0 to flags3 are the four words PlayerControls takes after the Composer. The fields are
     * declared in no fixed order, so match them by name, not by position in the class.
     */
    public final int flags0;
    public final Context context;
    public final int flags1;
    public final int flags3;
    public final List chapters;
    public final MediaTracks playbackState;
    public final Function1 onPause;
    public final List speeds;
    public final String title;
    public final Function0 onBack;
    public final List audioTracks;
    public final List subtitleTracks;
    public final List qualities;
    public final int selectedEpisode;
    public final Function1 onPrevious;
    public final TrackOption playerState;
    public final ExoPlayer player;
    public final int flags2;

    /**
     * Keeps every reference as given, including the six lists, without copying them. A caller that
     * later changes one of those lists changes what the next invoke passes on.
     */
    public PlayerScreenComposable(String title,
                                  boolean isLive,
                                  long position,
                                  long duration,
                                  Context context,
                                  ExoPlayer player,
                                  String mediaUrl,
                                  boolean isPlaying,
                                  List tracks,
                                  Function0 onBack,
                                  Function1 onSettingsClick,
                                  Function1 onEpisodeSelect,
                                  List audioTracks,
                                  List subtitleTracks,
                                  List qualities,
                                  List speeds,
                                  List chapters,
                                  int selectedEpisode,
                                  Function1 onSeek,
                                  float scale,
                                  Function1 onToggle,
                                  boolean showControls,
                                  Function1 onDismiss,
                                  VideoSettingsState settingsState,
                                  Function1 onStateChange,
                                  TrackOption playerState,
                                  Function1 onPlay,
                                  MediaTracks playbackState,
                                  Function1 onPause,
                                  Function1 onNext,
                                  Function1 onPrevious,
                                  ContentInsets insets,
                                  Function1 onRetry,
                                  int flags0,
                                  int flags1,
                                  int flags2,
                                  int flags3) {
        this.title = title;
        this.isLive = isLive;
        this.position = position;
        this.duration = duration;
        this.context = context;
        this.player = player;
        this.mediaUrl = mediaUrl;
        this.isPlaying = isPlaying;
        this.tracks = tracks;
        this.onBack = onBack;
        this.onSettingsClick = onSettingsClick;
        this.onEpisodeSelect = onEpisodeSelect;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.qualities = qualities;
        this.speeds = speeds;
        this.chapters = chapters;
        this.selectedEpisode = selectedEpisode;
        this.onSeek = onSeek;
        this.scale = scale;
        this.onToggle = onToggle;
        this.showControls = showControls;
        this.onDismiss = onDismiss;
        this.settingsState = settingsState;
        this.onStateChange = onStateChange;
        this.playerState = playerState;
        this.onPlay = onPlay;
        this.playbackState = playbackState;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.insets = insets;
        this.onRetry = onRetry;
        this.flags0 = flags0;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument is cast directly, so anything other than a Composer throws
        // ClassCastException before any drawing starts.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 is added to the first word only. Each word then goes through the Compose runtime's
        // updateChangedFlags before PlayerControls receives them after the Composer, in the order
        // flags0, flags1, flags2, flags3.
        int changedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags3);
        // Arguments follow the constructor's parameter order exactly. Adding or moving a
        // PlayerControls parameter means changing the constructor, this call and the fields
        // together, or values shift into the wrong slots. Mismatched types fail to compile, but
        // many neighbours share a type, such as the Function1 callbacks and the lists, so a swap
        // between those would still compile and route the wrong value.
        PlayerControlsKt.PlayerControls(
                this.title,
                this.isLive,
                this.position,
                this.duration,
                this.context,
                this.player,
                this.mediaUrl,
                this.isPlaying,
                this.tracks,
                this.onBack,
                this.onSettingsClick,
                this.onEpisodeSelect,
                this.audioTracks,
                this.subtitleTracks,
                this.qualities,
                this.speeds,
                this.chapters,
                this.selectedEpisode,
                this.onSeek,
                this.scale,
                this.onToggle,
                this.showControls,
                this.onDismiss,
                this.settingsState,
                this.onStateChange,
                this.playerState,
                this.onPlay,
                this.playbackState,
                this.onPause,
                this.onNext,
                this.onPrevious,
                this.insets,
                this.onRetry,
                composer,
                changedFlags0,
                changedFlags1,
                changedFlags2,
                changedFlags3);
        return Unit.INSTANCE;
    }
}
