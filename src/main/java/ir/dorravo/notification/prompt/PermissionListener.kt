package ir.dorravo.notification.prompt

import android.app.Activity
import ir.dorravo.notification.inapp.ActivityStateListener

/** Asks for the notification permission as soon as an activity of the app is shown. */
class PermissionListener : ActivityStateListener() {
    override fun available(activity: Activity) {
        if (MetrixPermissionsActivity.waiting) return
        MetrixPermissionsActivity.start(activity, MetrixPermissionsActivity.KEY_NOTIFICATION)
    }
}
