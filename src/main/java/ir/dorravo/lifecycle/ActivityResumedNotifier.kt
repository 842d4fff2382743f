/*
 * When invoked, this logs the resume at trace level and forwards it to each callback in the
 * notifier's list. It then reports the activity's name to the app lifecycle listener.
 */
package ir.dorravo.lifecycle

import android.app.Activity
import ir.dorravo.internal.log.Mlog
import ir.dorravo.utils.common.mName

class ActivityResumedNotifier(
    private val activity: Activity,
    private val notifier: AppLifecycleNotifier
) : () -> Unit {
    override fun invoke() {
        Mlog.trace("Lifecycle", "Activity ${activity.mName()} was resumed.")
        val iterator = notifier.callbacks.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            element.onActivityResumed(activity)
        }
        // This runs only after every callback has returned, so a callback that throws stops the
        // listener from being told.
        notifier.appLifecycleListener.onActivityResumed().accept(activity.mName())
    }
}
