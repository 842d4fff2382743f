/*
 * Wraps one stored value and a case code in a Callable, so the same class can be submitted for
 * eight different jobs. call() switches on the code, casts the value and runs the matching work.
 * Code 4 refreshes a cached host name, codes 5 and 6 return integers, and code 7 or any other
 * unlisted code builds a notification result.
 */
package app.notification;

import androidx.work.impl.utils.IdGenerator;

import io.appmetrica.analytics.impl.T_2;
import io.appmetrica.analytics.impl.v0_2;
import io.sentry.K_2;

import ir.dorravo.internal.task.TaskResult;
import ir.dorravo.notification.push.M_2;
import ir.dorravo.notification.tasks.NotificationBuildTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchCallable implements Callable {
    public final int tsSlotBase;
    public final Object tsValueBase;

    @Override // java.util.concurrent.Callable
    public final Object call() throws UnknownHostException {
        // The value must have the type the chosen case casts to, or call() throws
        // ClassCastException.
        switch (this.tsSlotBase) {
            case 0:
                return M_2.a((M_2) this.tsValueBase);
            case 1:
                return IdGenerator.b((IdGenerator) this.tsValueBase);
            case 2:
                return T_2.e((T_2) this.tsValueBase);
            case 3:
                return ((v0_2) this.tsValueBase).p();
            case 4:
                K_2 cache = (K_2) this.tsValueBase;
                try {
                    // getClass() throws NullPointerException when e is null, so the lookup never
                    // starts in that case.
                    cache.e.getClass();
                    cache.b = InetAddress.getLocalHost().getCanonicalHostName();
                    // The entry's expiry becomes the current time plus a. For example, a = 60000
                    // yields a time one minute ahead.
                    cache.c = System.currentTimeMillis() + cache.a;
                    return null;
                } finally {
                    // The flag in d is reset even when the host lookup throws, so a failed refresh
                    // does not block later refreshes.
                    cache.d.set(false);
                }
            case 5:
                // Reads the reference at call time, so a later set() before the call changes the
                // result.
                return (Integer) ((AtomicReference) this.tsValueBase).get();
            case 6:
                return (Integer) this.tsValueBase;
            default:
                return NotificationBuildTask.e((TaskResult) this.tsValueBase);
        }
    }

    public DispatchCallable(Object obj, int i) {
        this.tsSlotBase = i;
        this.tsValueBase = obj;
    }
}
