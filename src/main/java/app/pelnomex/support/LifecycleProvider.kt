package app.pelnomex.support

import scheduler.TaskScheduler as RequestScheduler

/**
 * Holds the shared [RequestScheduler]. It is built on first access and reused afterwards.
 */
object LifecycleProvider {

    lateinit var instance: RequestScheduler

    @JvmStatic
    val lifecycle: RequestScheduler
        get() = synchronized(this) {
            // This single scheduler is the one CoreComponentProvider and SessionProvider both
            // receive.
            if (!::instance.isInitialized) {
                instance = RequestScheduler(
                    ContextHolder.get(),
                    CoreLifecycleHolder.get(),
                    StorageHolder.get()
                )
            }
            instance
        }
}
