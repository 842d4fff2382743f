package ir.dorravo.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog

/** Tells the notification module that the device has booted, so scheduled notifications are set again. */
class BootCompletedIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        cpuExecutor {
            try {
                BootCompletedAction()
            } catch (e: Exception) {
                Mlog.warn("Notification", "Handling boot completed failed", e)
            }
        }
    }
}
