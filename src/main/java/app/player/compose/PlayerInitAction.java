/*
 * Prepares the player screen in one call. It builds a TrackOption from the player, context, media
 * URL and track list through PlayerTracksKt.buildOptions, publishes it, returns the settings menu
 * to its main page and marks the screen visible. Each MutableState is written before its matching
 * callback runs, so callbacks that read the holders see the new values.
 */
package app.player.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.player.options.PlayerTracksKt;
import app.player.options.TrackOption;

import java.util.List;

public final class PlayerInitAction implements Function0<Unit> {
    public final ExoPlayer player;
    public final Context context;
    public final String mediaUrl;
    public final List tracks;
    public final Function1 onPlayerReady;
    public final Function1 onStateChanged;
    public final MutableState playerHolder;
    public final MutableState stateHolder;
    public final MutableState visibleHolder;

    public PlayerInitAction(
            ExoPlayer player,
            Context context,
            String mediaUrl,
            List tracks,
            Function1 onPlayerReady,
            Function1 onStateChanged,
            MutableState playerHolder,
            MutableState stateHolder,
            MutableState visibleHolder) {
        this.player = player;
        this.context = context;
        this.mediaUrl = mediaUrl;
        this.tracks = tracks;
        this.onPlayerReady = onPlayerReady;
        this.onStateChanged = onStateChanged;
        this.playerHolder = playerHolder;
        this.stateHolder = stateHolder;
        this.visibleHolder = visibleHolder;
    }

    @Override
    public final Unit invoke() {
        // buildOptions runs on every invoke, and the holder keeps only the latest result.
        TrackOption options = PlayerTracksKt.buildOptions(this.player, this.context, this.mediaUrl, this.tracks);
        this.playerHolder.setValue(options);
        this.onPlayerReady.invoke(options);
        // This replaces any open sub-page, such as quality or subtitles, with the main menu.
        VideoSettingsState state = VideoSettingsState.MAIN_MENU;
        this.stateHolder.setValue(state);
        this.onStateChanged.invoke(state);
        // The visible holder is only ever set to true; nothing in this action hides the screen
        // again.
        Boolean visible = Boolean.TRUE;
        this.visibleHolder.setValue(visible);
        return Unit.INSTANCE;
    }
}
