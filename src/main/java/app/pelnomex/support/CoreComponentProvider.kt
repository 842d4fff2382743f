package app.pelnomex.support

/**
 * Holds the shared [ir.tapsell.core.d] instance. It is built on first access and
 * reused afterwards.
 */
object CoreComponentProvider {

    lateinit var instance: ir.tapsell.core.d

    @JvmStatic
    val component: ir.tapsell.core.d
        get() {
            // The first call also builds the scheduler and session if they are absent, and all of
            // them share one scheduler.
            if (!::instance.isInitialized) {
                val scheduler = LifecycleProvider.lifecycle
                val networkCourier = NetworkCourierHolder.get()
                val environment = EnvironmentProvider.get()
                val coreLifecycle = CoreLifecycleHolder.get()
                val session = SessionProvider.session
                instance = ir.tapsell.core.d(scheduler, networkCourier, environment, coreLifecycle, session)
            }
            return instance
        }
}
