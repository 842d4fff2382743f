/*
 * Base callback for activity availability; handling a stopped activity is optional.
 */
package ir.dorravo.notification.inapp

import android.app.Activity

abstract class ActivityStateListener {
    abstract fun available(activity: Activity)
    open fun stopped(activity: Activity) {}
}
