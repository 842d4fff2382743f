/*
 * Decorates an RxJava worker so every task it schedules runs inside a catch that logs any
 * throwable with the worker's name, keeping the error from reaching the scheduler.
 */
package ir.dorravo.notification.internal

import io.reactivex.Scheduler
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.utils.MetrixNotificationUnhandledException
import java.util.concurrent.TimeUnit

/**
 * Wraps scheduler workers with error catching logic.
 */
internal class NamedWorker(
    private val name: String,
    private val worker: Scheduler.Worker,
) : Scheduler.Worker() {
    /**
     * RxJava's zero-delay schedule overload routes here, so those tasks are wrapped too.
     */
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit) =
        worker.schedule({ runSafely(run) }, delay, unit)!!

    private fun runSafely(task: Runnable) {
        try {
            task.run()
        } catch (e: Throwable) {
            Mlog.wtf("Unhandled error occurred in $name", MetrixNotificationUnhandledException(e))
        }
    }

    override fun dispose() = worker.dispose()
    override fun isDisposed() = worker.isDisposed
}
