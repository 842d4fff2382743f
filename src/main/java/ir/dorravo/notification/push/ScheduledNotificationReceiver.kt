package ir.dorravo.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ir.dorravo.internal.cpuExecutor

/**
 * Hands each received broadcast intent to [IntentTask] on the CPU executor.
 */
class ScheduledNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Nothing is done here beyond passing the intent to cpuExecutor.
        cpuExecutor(IntentTask(intent))
    }
}
