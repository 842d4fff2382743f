/*
 * A player control view that wires the back, rewind, fast-forward, settings and skip-opening
 * buttons to ChangeSettingsClickListener with action codes 0 to 4. It also shows or hides a title,
 * enables the progress and seek controls in Vod mode, and holds an opening range whose start never
 * exceeds its end. seekForward jumps ahead by a clamped amount. openVideoSettings opens a
 * VideoSettingsFragment built from the hosting MediaPlayerFragment, reached through the external
 * controls listener, which must be set first.
 */
package com.pelnomex.app.player.player.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.inputmethod.a_2;

import com.pelnomex.app.R;
import com.pelnomex.app.player.player.model.mode.PlayerMode;
import com.pelnomex.app.player.player.view.MediaPlayerFragment;
import com.pelnomex.app.player.player.view.VideoSettingsFragment;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import controls.ChangeSettingsClickListener;
import controls.ExternalControlsListener;
import controls.PlayerHolder;

import presenter.PlaybackPresenter;

import host.PlayerHost;

import k3.j0_2;

import kotlin.jvm.internal.Intrinsics;

import v6.b_2;

import w4.g_2;

public final class CustomPlayerControlView extends g_2 {
    /**
     * Null until set. When both ends are set, openingStart is at most openingEnd.
     */
    public Integer openingStart;
    public Integer openingEnd;
    /**
     * openVideoSettings casts this to PlaybackPresenter and its fragment to MediaPlayerFragment.
     */
    public ExternalControlsListener externalControlsListener;

    public CustomPlayerControlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs, 0, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // The number tells the shared listener class which button was pressed.
        findViewById(R.id.player_back_button).setOnClickListener(new ChangeSettingsClickListener(this, 0));
        findViewById(R.id.exo_rewind).setOnClickListener(new ChangeSettingsClickListener(this, 1));
        findViewById(R.id.exo_fast_forward).setOnClickListener(new ChangeSettingsClickListener(this, 2));
        findViewById(R.id.change_settings_button).setOnClickListener(new ChangeSettingsClickListener(this, 3));
        findViewById(R.id.exo_skip_opening).setOnClickListener(new ChangeSettingsClickListener(this, 4));
        setProgressUpdateListener(new a_2(this, 3));
    }

    private long getDuration() {
        j0_2 player = getPlayer();
        // Returns -1 when there is no player or its duration is C.TIME_UNSET, and callers test for
        // that value.
        return player != null && player.getDuration() != C.TIME_UNSET ? player.getDuration() : -1L;
    }

    public static void seekForward(CustomPlayerControlView controlView) {
        Intrinsics.checkNotNullParameter(controlView, "this$0");
        j0_2 player = controlView.getPlayer();
        // Without a player or a known duration, the method returns without seeking.
        if (player == null) {
            b_2.g(new Object[0]);
            return;
        }
        long duration = controlView.getDuration();
        if (duration == -1L) {
            b_2.g(new Object[0]);
            return;
        }
        // Adds 15000 ms to the value from r() and caps the result at the duration. For example,
        // 50000 with a duration of 60000 gives 60000.
        long newPosition = Math.min(player.r() + 15000, duration);
        player.f(player.m(), newPosition);
    }

    public final void openVideoSettings() {
        ExternalControlsListener externalControlsListener = this.externalControlsListener;
        // Does nothing until setExternalControlsListener has been called.
        if (externalControlsListener != null) {
            PlaybackPresenter presenter = (PlaybackPresenter) externalControlsListener;
            MediaPlayerFragment mediaPlayerFragment = (MediaPlayerFragment) presenter.fragment;
            VideoSettingsFragment videoSettingsFragment = new VideoSettingsFragment();
            PlayerHolder playerHolder = mediaPlayerFragment.playerModel.playerHolder;
            // Null when the model has no player holder.
            videoSettingsFragment.trackInfo = playerHolder != null ? playerHolder.trackInfo : null;
            // Copies previousOrientation, previousWindowMode and pendingRequestCode as they stand
            // into the three index fields.
            videoSettingsFragment.subtitleIndex = mediaPlayerFragment.previousOrientation;
            videoSettingsFragment.languageIndex = mediaPlayerFragment.previousWindowMode;
            videoSettingsFragment.qualityIndex = mediaPlayerFragment.pendingRequestCode;
            videoSettingsFragment.playerHost = new PlayerHost(mediaPlayerFragment);
            // Shown through the child fragment manager, so the dialog belongs to the player
            // fragment.
            videoSettingsFragment.show(mediaPlayerFragment.getChildFragmentManager(), null);
        }
    }

    public final void setExternalControlsListener(@NonNull ExternalControlsListener externalControlsListener) {
        Intrinsics.checkNotNullParameter(externalControlsListener, "externalControlsListener");
        this.externalControlsListener = externalControlsListener;
    }

    public final void setTitle(String title) {
        TextView titleView = findViewById(R.id.exo_title);
        // A null or empty title hides the view instead of showing blank text.
        if (title == null || title.length() == 0) {
            Intrinsics.checkNotNull(titleView);
            titleView.setVisibility(GONE);
        } else {
            Intrinsics.checkNotNull(titleView);
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public final void setFullscreen(boolean fullscreen) {}

    public final void setMode(PlayerMode mode) {
        // Only Vod mode changes anything here. Other modes leave the controls in whatever state
        // they already had.
        if (!(mode instanceof PlayerMode.Vod)) {
            return;
        }
        DefaultTimeBar timeBar = findViewById(R.id.exo_progress);
        timeBar.setEnabled(true);
        timeBar.setVisibility(VISIBLE);
        View duration = findViewById(R.id.exo_duration);
        duration.setEnabled(true);
        duration.setVisibility(VISIBLE);
        View position = findViewById(R.id.exo_position);
        position.setEnabled(true);
        position.setVisibility(VISIBLE);
        findViewById(R.id.exo_rewind).setVisibility(VISIBLE);
        findViewById(R.id.exo_fast_forward).setVisibility(VISIBLE);
    }

    public final void setOpeningStart(int openingStart) {
        // Negative values are ignored. A start after the current end is rejected, for example
        // start 120 with end 90, while a start equal to the end is kept.
        if (openingStart < 0) {
            return;
        }
        Integer openingEnd = this.openingEnd;
        if (openingEnd == null || openingStart <= openingEnd) {
            this.openingStart = openingStart;
        }
    }

    public final void setOpeningEnd(int openingEnd) {
        // Negative values are ignored. An end before the current start is rejected, for example
        // end 20 with start 30.
        if (openingEnd < 0) {
            return;
        }
        Integer openingStart = this.openingStart;
        if (openingStart == null || openingStart <= openingEnd) {
            this.openingEnd = openingEnd;
        }
    }
}
