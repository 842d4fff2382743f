package ir.dorravo.notification.push

import ir.dorravo.internal.log.LogLevel
import ir.dorravo.internal.log.Mlog

internal class CustomContentListenerInvoker(
    private val listener: MetrixNotificationListener?,
    private val content: Map<String, Any?>
) : () -> Unit {
    override fun invoke() {
        // With no listener nothing runs; client exceptions are logged at error level, while Errors
        // still propagate.
        try {
            listener?.onCustomContentNotification(content)
        } catch (exception: Exception) {
            // Catching all unhandled exception so client crashes don't propagate to the rest of the application
            Mlog.warn.message("Unhandled exception occurred in MetrixCustomContentListener")
                .withTag("Notification").withError(exception).useLogCatLevel(LogLevel.ERROR).log()
        }
    }
}
