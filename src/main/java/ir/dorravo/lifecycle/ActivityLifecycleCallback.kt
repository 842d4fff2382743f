package ir.dorravo.lifecycle

import android.app.Activity
import android.os.Bundle

/** Activity events the SDK's modules listen to through [AppLifecycleNotifier]; each does nothing by default. */
abstract class ActivityLifecycleCallback {
    open fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}
    open fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    open fun onActivityDestroyed(activity: Activity) {}
}
