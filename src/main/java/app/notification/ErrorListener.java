/*
 * Routes MediaPlayer error callbacks to one of two handlers, chosen by the code given at
 * construction, and forwards the player, what and extra unchanged.
 */
package app.notification;

import android.media.MediaPlayer;

import io.reactivex.c;

import ir.dorravo.notification.push.g0_2;
import ir.tapsell.sdk.i0_2;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final Object delegate;
    public final int useVisible;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.useVisible) {
            case 0:
                // The handler's boolean is the listener's result, and by the platform contract a
                // false result lets the completion listener run.
                return g0_2.a((c) this.delegate, mediaPlayer, what, extra);
            default:
                return i0_2.c((i0_2) this.delegate, mediaPlayer, what, extra);
        }
    }

    public ErrorListener(Object obj, int i) {
        this.useVisible = i;
        this.delegate = obj;
    }
}
