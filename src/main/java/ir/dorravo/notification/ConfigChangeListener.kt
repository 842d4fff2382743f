/*
 * Forwards configuration changes to the in-app message lifecycle, together with the activity it
 * currently tracks. Low-memory callbacks do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package ir.dorravo.notification

import android.content.ComponentCallbacks
import android.content.res.Configuration
import ir.dorravo.notification.di.NotificationInjector

class ConfigChangeListener(private val initializer: NotificationInitializer) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            val injector = (initializer.notificationComponent as NotificationInjector)
            val inAppMessageLifecycle = injector.inAppMessageLifecycle()
            // The !! throws when no activity is tracked, and the catch swallows that along with
            // any other exception from the cast or the call.
            inAppMessageLifecycle.handleConfigurationChange(newConfig, inAppMessageLifecycle.currentActivity!!)
        } catch (e: Exception) {
            // Ignored, e.g. when no activity is currently shown
        }
    }

    override fun onLowMemory() {
    }
}
