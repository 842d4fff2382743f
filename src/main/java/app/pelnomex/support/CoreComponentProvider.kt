/*
 * Lazily builds one CoreComponents from the scheduler, network courier, environment, core
 * lifecycle and user info holders, locking on the object so that concurrent first callers share a
 * single instance.
 */
package app.pelnomex.support

import ir.tapsell.core.CoreComponents

/**
 * Holds the shared [CoreComponents] instance. It is built on first access and
 * reused afterwards.
 */
object CoreComponentProvider {

    lateinit var instance: CoreComponents

    @JvmStatic
    val component: CoreComponents
        get() = synchronized(this) {
            // Because instance is public, a value assigned from outside skips this build.
            if (!::instance.isInitialized) {
                val scheduler = LifecycleProvider.lifecycle
                val networkCourier = NetworkCourierHolder.get()
                val environment = EnvironmentProvider.get()
                val coreLifecycle = CoreLifecycleHolder.get()
                val session = UserInfoHolderProvider.get()
                instance = CoreComponents(scheduler, networkCourier, environment, coreLifecycle, session)
            }
            instance
        }
}
