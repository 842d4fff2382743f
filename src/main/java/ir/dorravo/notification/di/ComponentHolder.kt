package ir.dorravo.notification.di

import ir.dorravo.di.CoreComponent
import ir.dorravo.lifecycle.di.LifecycleComponent

/** The core and lifecycle components the notification module was started with (set by NotificationInitializer). */
internal object ComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var lifecycleComponent: LifecycleComponent
}
