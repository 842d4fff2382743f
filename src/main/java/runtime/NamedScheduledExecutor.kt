/*
 * A scheduled thread pool that reports failed tasks to the shared logger, tagged with its thread
 * name. It closes by shutting down and waiting for termination, and it schedules lambdas after a
 * Duration by wrapping them in LambdaRunnable.
 */
package runtime

import app.log.LogHolder
import common.util.Duration
import ir.tapsell.core.TapsellUnhandledException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class NamedScheduledExecutor(
  val threadName: String, corePoolSize: Int
) : ScheduledThreadPoolExecutor(corePoolSize), AutoCloseable {
  /**
   * Reports exceptions thrown by tasks, including those held by completed futures.
   */
  public final override fun afterExecute(runnable: Runnable, throwable: Throwable?) {

    // exceptions of submitted tasks are held by their Future

    var exception: Throwable? = throwable
    // The superclass hook runs first, before the failure is looked up and reported.
    super.afterExecute(runnable, exception)
    // Tasks submitted or scheduled as futures keep their exception inside the Future, so throwable
    // arrives null for them; get rethrows it wrapped in ExecutionException, and the cause is taken
    // out.
    if (exception == null && runnable is Future<*>) {
      try {
        // Only finished futures are queried, so get does not block the worker thread.
        if ((runnable as Future<*>).isDone()!! == true) {
          (runnable as Future<*>).get()
        }
      } catch (ce: CancellationException) {
        exception = ce
      } catch (ee: ExecutionException) {
        exception = ee.cause
      } catch (ie: InterruptedException) { // ignore/reset
        // The interrupt flag is restored and nothing is reported for this task.
        Thread.currentThread().interrupt()
      }
    }
    if (exception != null) {
      LogHolder.logger.reportUnhandled(
        TapsellUnhandledException(exception.message, exception),
        Pair("Thread", threadName)
      )
    }
  }

  final override fun close() {
    // The common pool is never shut down here.
    if (!this.equals(ForkJoinPool.commonPool())) {
      var terminated = this.isTerminated()
      if (!terminated) {
        this.shutdown()
        var interrupted = false
        do {
          try {
            // Waits in one-day slices until terminated. The first interrupt escalates to
            // shutdownNow, later ones just keep waiting, and the flag is set again once the loop
            // ends.
            terminated = this.awaitTermination(1, TimeUnit.DAYS)
          } catch (e: InterruptedException) {
            if (!interrupted) {
              this.shutdownNow()
              interrupted = true
            }
          }
        } while (!terminated)
        if (interrupted) {
          Thread.currentThread().interrupt()
        }
      }
    }
  }

  open fun scheduleAfter(delay: Duration, action: (() -> Unit)?) {
    // The delay is converted to milliseconds, so finer precision is dropped.
    super.schedule(LambdaRunnable(2, action), delay.toMillis(), TimeUnit.MILLISECONDS)
  }
}
