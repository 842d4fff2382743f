/*
 * Two playback states for the media player model: playing or paused.
 */
package com.pelnomex.app.player.player.model;

public enum MediaPlayerModel$PlaybackState {
    PLAYING,
    PAUSED
}
