/*
 * Handles Handler messages in one of two modes, chosen by kind. Mode 0 reacts to message 1, which
 * carries a PreloadTarget. Any other mode treats the object of message 1 as an engine Resource,
 * recycles it and reports the message as handled.
 */
package app.glide.target;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.target.PreloadTarget;

public final class PreloadMessageCallback implements Handler.Callback {
    public final int kind;

    public PreloadMessageCallback(int i) {
        this.kind = i;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        // Only the recycle path returns true; for any other message, false lets the Handler
        // process it itself.
        boolean handled = false;
        int what = message.what;
        switch (i) {
            case 0:
                if (what == 1) {
                    ((PreloadTarget) message.obj).getClass();
                    throw null;
                }
                break;
            default:
                if (what == 1) {
                    Resource resource = (Resource) message.obj;
                    handled = true;
                    resource.recycle();
                    break;
                }
                break;
        }
        return handled;
    }
}
