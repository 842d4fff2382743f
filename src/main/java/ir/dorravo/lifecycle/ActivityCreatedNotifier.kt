/*
 * Invoked as a no-argument function, this forwards one activity-created event and its nullable
 * saved-state bundle to each callback held by the shared notifier, in iteration order.
 */
package ir.dorravo.lifecycle

import android.app.Activity
import android.os.Bundle

class ActivityCreatedNotifier(
    private val notifier: AppLifecycleNotifier,
    private val activity: Activity,
    private val bundle: Bundle?
) : () -> Unit {
    override fun invoke() {
        val iterator = notifier.callbacks.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            element.onActivityCreated(activity, bundle)
        }
    }
}
