/*
 * Hosts one MediaPlayerFragment in the activity's container and hands it the "args" bundle from
 * the launching intent. The fragment is registered under fragmentTag so later key presses can find
 * it. Each key press first calls into the fragment's player view and then falls through to the
 * normal key handling.
 */
package com.pelnomex.app.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnomex.app.R;
import com.pelnomex.app.player.player.view.MediaPlayerFragment;
import com.google.android.exoplayer2.ui.PlayerView;

import base.BaseActivity;

public final class MediaPlayerActivity extends BaseActivity {
    public final String fragmentTag = "MediaPlayerFragment";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MediaPlayerFragment mediaPlayerFragment = new MediaPlayerFragment();
        Intent intent = getIntent();
        // With no intent or no "args" extra, the fragment gets null arguments.
        Bundle args = intent != null ? intent.getBundleExtra("args") : null;
        mediaPlayerFragment.setArguments(args);
        // replace removes any fragment already in the container, including one restored after
        // recreation, so only the new one holds the tag.
        fragmentTransaction
                .replace(R.id.fragmentContainerView, mediaPlayerFragment, fragmentTag)
                .commit();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // The instanceof test also covers a null lookup, for example before the commit above has
        // run.
        MediaPlayerFragment mediaPlayerFragment = fragment instanceof MediaPlayerFragment ? (MediaPlayerFragment) fragment : null;
        if (mediaPlayerFragment != null) {
            PlayerView playerView = mediaPlayerFragment.getPlayerView();
            playerView.g(playerView.f());
        }
        // Always delegates, so the key event is never consumed here.
        return super.onKeyDown(keyCode, event);
    }
}
