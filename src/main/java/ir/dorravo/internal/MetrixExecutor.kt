/*
 * A scheduled thread pool that accepts Time delays and reports any exception from its tasks
 * through ExceptionCatcher, tagged with the executor's name.
 */
package ir.dorravo.internal

import ir.dorravo.internal.utils.common.Time

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal open class MetrixExecutor(val name: String, corePoolSize: Int = 1) :
    ScheduledThreadPoolExecutor(corePoolSize) {

    open fun schedule(delay: Time, run: () -> Unit) {
        super.schedule(Runnable { run() }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }

    override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        var t = throwable
        // Tasks passed through schedule are wrapped in Futures that hold on to their exception, so
        // throwable is null here. Calling get() rethrows the exception inside an
        // ExecutionException whose cause is the original.
        if (t == null && runnable is Future<*>) {
            try {
                // The isDone check keeps get() from blocking on an unfinished Future, such as a
                // periodic task between runs.
                if (runnable.isDone) {
                    runnable.get()
                }
            } catch (c: CancellationException) {
                t = c
            } catch (e: ExecutionException) {
                t = e.cause
            } catch (i: InterruptedException) {
                // Restores the thread's interrupt flag; nothing is reported in this case.
                Thread.currentThread().interrupt()
            }
        }
        if (t != null) {
            ExceptionCatcher.reportError(name, t)
        }
    }
}
