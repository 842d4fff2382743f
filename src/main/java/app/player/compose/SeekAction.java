/*
 * Skips 15 seconds back for kind 0 and forward for any other kind. It first reports the command
 * name with two null extras to the Function3, then logs the same name through the Function1. Last,
 * it seeks the ExoPlayer relative to its current position in milliseconds.
 */
package app.player.compose;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SeekAction implements Function0<Unit> {
    public final Function3 onCommand;
    public final Function1 onSeekLog;
    public final ExoPlayer player;
    public final int kind;

    public SeekAction(Function3 onCommand, Function1 onSeekLog, ExoPlayer player, int kind) {
        this.kind = kind;
        this.onCommand = onCommand;
        this.onSeekLog = onSeekLog;
        this.player = player;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.onCommand.invoke("SeekBackward", null, null);
                this.onSeekLog.invoke("SeekBackward");
                // At 40000 ms this seeks to 25000. At 5000 it asks for -10000, since no clamping
                // is done here.
                this.player.seekTo(this.player.getCurrentPosition() + -15000L);
                return Unit.INSTANCE;
            default:
                this.onCommand.invoke("SeekForward", null, null);
                this.onSeekLog.invoke("SeekForward");
                this.player.seekTo(this.player.getCurrentPosition() + 15000L);
                return Unit.INSTANCE;
        }
    }
}
