/*
 * Keeps the in-app message lifecycle's current activity in step with activity callbacks, and hooks
 * pending in-app messages onto that activity's view tree. A resume sets the activity, notifies the
 * activity listeners and attaches one global layout listener for each pending entry, recording
 * each one in the attached map. Pausing, stopping or destroying the tracked activity clears it.
 * The listener maps are reached through the InAppMessageLifecycle type rather than through the
 * instance passed in.
 */
package ir.dorravo.notification

import android.app.Activity
import ir.dorravo.lifecycle.ActivityLifecycleCallback
import ir.dorravo.notification.inapp.InAppMessageController
import ir.dorravo.notification.inapp.InAppMessageLifecycle
import ir.dorravo.notification.inapp.SystemConditionLayoutListener

internal class InAppLifecycleCallback(private val inAppLifecycle: InAppMessageLifecycle) : ActivityLifecycleCallback() {

    override fun onActivityResumed(activity: Activity) {
        with(inAppLifecycle) {
            // A resume asks each pending message to show the first in its queue only when no
            // activity was tracked. Each pending entry must be an InAppMessageController, or the
            // cast fails.
            if (currentActivity == null) {
                currentActivity = activity
                InAppMessageLifecycle.pendingLayoutListeners.forEach { (_, pendingMessage) ->
                    (pendingMessage as InAppMessageController).displayFirstMessageInQueue()
                }
            } else {
                currentActivity = activity
            }
            // Listeners hear about every resume, including a switch from one activity to another,
            // and receive the activity just set.
            InAppMessageLifecycle.activityListeners.forEach { (_, listener) ->
                listener.available(currentActivity!!)
            }
            // A RuntimeException while reaching the decor view or adding a listener is printed and
            // skips the remaining entries, but the activity is still logged.
            try {
                val decorView = currentActivity!!.window.decorView
                val viewTreeObserver = decorView.viewTreeObserver
                InAppMessageLifecycle.pendingLayoutListeners.forEach { (name, pendingMessage) ->
                    val layoutListener =
                        SystemConditionLayoutListener(inAppLifecycle, pendingMessage, name)
                    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    // Each listener is stored under its pending entry's name, so a later attach
                    // with the same name replaces the earlier record.
                    InAppMessageLifecycle.attachedLayoutListeners[name] = layoutListener
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            logCurrentActivity()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        with(inAppLifecycle) {
            // The attached map is emptied whenever any activity is destroyed, even one that is not
            // tracked.
            InAppMessageLifecycle.attachedLayoutListeners.clear()
            if (activity === currentActivity) {
                currentActivity = null
            }
            logCurrentActivity()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        with(inAppLifecycle) {
            // The tracked activity is cleared only when it is the one being paused, so a late
            // pause from an older activity leaves a newer one in place.
            if (activity === currentActivity) {
                currentActivity = null
            }
            logCurrentActivity()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        with(inAppLifecycle) {
            if (activity === currentActivity) {
                currentActivity = null
            }
            // Listeners are told about every stopped activity, whether tracked or not, after the
            // tracked one has been cleared.
            InAppMessageLifecycle.activityListeners.forEach { (_, listener) ->
                listener.stopped(activity)
            }
            logCurrentActivity()
        }
    }
}
