package ir.tapsell.core

/** Starts the check that WorkManager is initialized. */
class TapsellComponentRunnable(private val context: LifecycleContext) : Runnable {
    override fun run() = WorkManagerInitTask(context).invoke()
}
