/*
 * Forwards Android activity lifecycle events to registered ActivityLifecycleCallback objects.
 * Started, stopped, save-state and destroyed events loop over the callbacks here. Created, resumed
 * and paused events are each handed to a notifier object built for that one event, with this
 * notifier passed in. AppState holds a foreground flag, and Lifecycle returns the listener's
 * resume and pause observables.
 */
package ir.dorravo.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** Registered with the Application; passes every activity event on to the registered callbacks and relays. */
class AppLifecycleNotifier(val appLifecycleListener: AppLifecycleListener) : Application.ActivityLifecycleCallbacks {
    /**
     * Iterating a CopyOnWriteArrayList uses a snapshot, so a callback registered while an event is
     * being delivered only receives later events.
     */
    val callbacks: MutableList<ActivityLifecycleCallback> = CopyOnWriteArrayList()

    fun registerCallback(callback: ActivityLifecycleCallback) {
        // Registering an equal callback a second time leaves a single entry, so it is not called
        // twice per event.
        if (callback !in callbacks) callbacks.add(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        ActivityCreatedNotifier(this, activity, savedInstanceState).invoke()

    override fun onActivityStarted(activity: Activity) = callbacks.forEach { it.onActivityStarted(activity) }

    override fun onActivityResumed(activity: Activity) = ActivityResumedNotifier(activity, this).invoke()

    override fun onActivityPaused(activity: Activity) = ActivityPausedNotifier(activity, this).invoke()

    override fun onActivityStopped(activity: Activity) = callbacks.forEach { it.onActivityStopped(activity) }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }

    override fun onActivityDestroyed(activity: Activity) = callbacks.forEach { it.onActivityDestroyed(activity) }
}

/** Whether one of the app's activities is in front. */
class AppState {
    /**
     * Volatile, so a value written on one thread is visible to readers on other threads.
     */
    @Volatile
    var onForeground: Boolean = false
}

/** The activity resume and pause streams (activity class names). */
class Lifecycle(private val appLifecycleListener: AppLifecycleListener) {
    fun onActivityResumed() = appLifecycleListener.onActivityResumed()
    fun onActivityPaused() = appLifecycleListener.onActivityPaused()
}
