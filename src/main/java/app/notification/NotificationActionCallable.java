/*
 * Defers one of two NotificationActionService helpers until the Callable runs. It stores the
 * bundle, the service and the message at construction. When run, code 0 calls a, and any other
 * code calls b, with those three values in the same order.
 */
package app.notification;

import android.os.Bundle;

import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.dorravo.notification.push.NotificationActionService;

import java.util.concurrent.Callable;

public final class NotificationActionCallable implements Callable {
    /**
     * Only 0 is special, so any nonzero code selects the b helper.
     */
    public final int tsIndexBase;
    public final NotificationActionService tsSlotBase;
    public final Bundle tsValueBase;
    public final NotificationMessage message;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Bundle bundle = this.tsValueBase;
        switch (this.tsIndexBase) {
            case 0:
                return NotificationActionService.a(bundle, this.tsSlotBase, this.message);
            default:
                return NotificationActionService.b(bundle, this.tsSlotBase, this.message);
        }
    }

    public NotificationActionCallable(Bundle bundle, NotificationActionService notificationActionService, NotificationMessage notificationMessage, int i) {
        this.tsIndexBase = i;
        this.tsValueBase = bundle;
        this.tsSlotBase = notificationActionService;
        this.message = notificationMessage;
    }
}
