/*
 * Passes a service binder from the binding callback to a thread that waits for it.
 * onServiceConnected places the binder in a one-slot blocking queue, and getBinder blocks until it
 * can take it out.
 */
package ir.dorravo.internal.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ir.dorravo.internal.log.Mlog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import kotlin.jvm.internal.Intrinsics;

final class AdIdConnection implements ServiceConnection {
    /**
     * Capacity one, so a second onServiceConnected blocks in put until getBinder has taken the
     * first binder.
     */
    private final BlockingQueue<IBinder> queue = new ArrayBlockingQueue<>(1);

    public AdIdConnection() {
    }

    /**
     * Waits with no timeout, so a call made when no binder will ever be delivered does not return.
     */
    public final IBinder getBinder() throws InterruptedException {
        IBinder take = queue.take();
        Intrinsics.checkNotNullExpressionValue(take, "queue.take()");
        return take;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Disconnecting clears nothing, so a binder queued earlier can still be taken afterwards.
        Intrinsics.checkNotNullParameter(componentName, "componentName");
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        try {
            queue.put(iBinder);
        } catch (InterruptedException e) {
            // If put is interrupted, the binder is dropped after logging, and a caller waiting in
            // getBinder keeps blocking.
            Mlog.INSTANCE.warn("Utils", "Exception trying to parse GMS connection", e);
        }
    }
}
