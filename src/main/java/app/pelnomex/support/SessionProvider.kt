package app.pelnomex.support

/**
 * Holds the shared [ComponentHolder] wired with the core lifecycle, network courier,
 * user info holder, request scheduler and environment. It is built on first access and
 * reused afterwards.
 */
object SessionProvider {

    @Volatile
    lateinit var instance: ComponentHolder

    @JvmStatic
    val session: ComponentHolder
        get() {
            if (!::instance.isInitialized) {
                val coreLifecycle = CoreLifecycleHolder.get()
                val networkCourier = NetworkCourierHolder.get()
                val userInfoHolder = UserInfoHolderProvider.get()
                // This is the same scheduler instance that CoreComponentProvider passes to its
                // component.
                val scheduler = LifecycleProvider.lifecycle
                val environment = EnvironmentProvider.get()
                val holder = ComponentHolder()
                holder.coreLifecycle = coreLifecycle
                holder.networkCourier = networkCourier
                holder.userInfoHolder = userInfoHolder
                holder.requestScheduler = scheduler
                holder.environment = environment
                // The holder is published only after all five fields are set, so a reader of
                // instance never gets a partly wired holder.
                synchronized(this) { if (!::instance.isInitialized) instance = holder }
            }
            return instance
        }
}
