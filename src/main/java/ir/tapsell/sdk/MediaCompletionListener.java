/*
 * Forwards a media player's completion to a controller, choosing the handler by a branch number
 * fixed at construction: 0 calls the first-player handler, and every other value calls the second.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int branch;
    public final MediaPlayerController owner;

    public MediaCompletionListener(MediaPlayerController owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.branch) {
            case 0:
                MediaPlayerController.onFirstPlayerCompleted(this.owner, player);
                return;
            default:
                MediaPlayerController.onSecondPlayerCompleted(this.owner, player);
                return;
        }
    }
}
