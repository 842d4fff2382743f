package ir.dorravo.notification.push

import ir.dorravo.internal.log.LogLevel
import ir.dorravo.internal.log.Mlog

internal class NotificationListenerInvoker(
    private val listener: MetrixNotificationListener?,
    private val data: NotificationData
) : () -> Unit {
    override fun invoke() {
        // A null listener makes this a no-op; an Exception from the client is logged rather than
        // reaching the caller.
        try {
            listener?.onNotification(data)
        } catch (exception: Exception) {
            // Catching all unhandled exception so client crashes don't propagate to the rest of the application
            Mlog.warn.message("Unhandled exception occurred in MetrixNotificationListener")
                .withTag("Notification").withError(exception).useLogCatLevel(LogLevel.ERROR).log()
        }
    }
}
