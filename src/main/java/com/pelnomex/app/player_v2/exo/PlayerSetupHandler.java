/*
 * Reacts to a chosen VideoOption, which may be null. It applies the option to the player, then
 * rebuilds the track options and the media track summary into shared Compose state. When an option
 * was chosen it launches a coroutine for the playback listener, and it always clears the ready
 * flag last. The selection and the option rebuild both read the current episodes state, so they
 * use the same list.
 */
package com.pelnomex.app.player_v2.exo;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.options.PlayerTracksKt;
import app.player.options.TrackOption;
import app.player.options.VideoOption;

import app.tracks.MediaTracks;
import app.tracks.TrackUtilsKt;

import playback.PlaybackListener;

import java.util.List;

import kotlin.r;

public final class PlayerSetupHandler implements Function1 {
    public final ExoPlayer $player;
    public final Context $context;
    public final MutableState $episodesState;
    public final MutableState $readyState;
    public final String $userAgent;
    public final String $streamUrl;
    public final MutableState $sourceState;
    public final MutableState $mediaSourceState;
    public final String $drmKey;
    public final CoroutineScope $scope;
    public final PlaybackListener $playbackListener;

    public PlayerSetupHandler(ExoPlayer $player, Context $context, String $userAgent, String $streamUrl, String $drmKey, CoroutineScope $scope, MutableState $episodesState, MutableState $sourceState, MutableState $mediaSourceState, PlaybackListener $playbackListener, MutableState $readyState) {
        this.$player = $player;
        this.$context = $context;
        this.$userAgent = $userAgent;
        this.$streamUrl = $streamUrl;
        this.$drmKey = $drmKey;
        this.$scope = $scope;
        this.$episodesState = $episodesState;
        this.$sourceState = $sourceState;
        this.$mediaSourceState = $mediaSourceState;
        this.$playbackListener = $playbackListener;
        this.$readyState = $readyState;
    }

    @Override
    public final Object invoke(Object p1) {
        VideoOption video = (VideoOption) p1;
        // Applied before the options are rebuilt, so the rebuilt options reflect the new
        // selection.
        PlayerTracksKt.applySelection(this.$player, this.$context, video, this.$userAgent, (List) this.$episodesState.getValue());
        TrackOption option = PlayerTracksKt.buildOptions(this.$player, this.$context, this.$userAgent, (List) this.$episodesState.getValue());
        this.$sourceState.setValue(option);
        // Collects the tracks for the stream URL and DRM key after the selection change.
        MediaTracks medias = TrackUtilsKt.collectTracks(this.$player, this.$streamUrl, this.$drmKey);
        this.$mediaSourceState.setValue(medias);
        // Null means no track was chosen: state is still refreshed, but the listener coroutine is
        // skipped.
        if (video != null) {
            CoroutineLauncher.launch(this.$scope, null, null, new ExoPlayerViewKt$PelnomexPlayerView$2$12$1$1(this.$playbackListener, video, null), 3);
        }
        // Reset on every call, including null input, after all other state has been written.
        this.$readyState.setValue(Boolean.FALSE);
        return r.a;
    }
}
