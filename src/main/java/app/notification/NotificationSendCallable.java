/*
 * Packages a notification send for deferred execution. The order of the constructor's parameters
 * alone decides which helper runs, since no code is passed in. Errors thrown by either helper,
 * such as HttpError or IOException, propagate out of call() to whoever runs it.
 */
package app.notification;

import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.dorravo.notification.push.U_2;
import ir.dorravo.notification.push.X_2;
import ir.dorravo.notification.utils.HttpUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class NotificationSendCallable implements Callable {
    public final int tsIndexBase;
    public final X_2 tsSlotBase;
    public final NotificationMessage tsValueBase;

    @Override // java.util.concurrent.Callable
    public final Object call() throws HttpUtils.HttpError, IOException {
        switch (this.tsIndexBase) {
            case 0:
                // Reached through the (controller, message) constructor.
                return U_2.a(this.tsSlotBase, this.tsValueBase);
            default:
                // Reached through the (message, controller) constructor, which passes the message
                // first.
                return X_2.a(this.tsValueBase, this.tsSlotBase);
        }
    }

    /**
     * Sets the code to 0, so call() uses U_2.a.
     */
    public NotificationSendCallable(X_2 notificationController, NotificationMessage notificationMessage) {
        this.tsIndexBase = 0;
        this.tsSlotBase = notificationController;
        this.tsValueBase = notificationMessage;
    }

    /**
     * Sets the code to 1, so call() uses X_2.a.
     */
    public NotificationSendCallable(NotificationMessage notificationMessage, X_2 notificationController) {
        this.tsIndexBase = 1;
        this.tsValueBase = notificationMessage;
        this.tsSlotBase = notificationController;
    }
}
