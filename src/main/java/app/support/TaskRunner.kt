package app.support

import common.util.Duration

/** Posts the mediator's follow-up work: listener calls go to the main thread, delayed steps to the SDK thread. */
object TaskRunner {
    @JvmStatic
    fun post(task: () -> Unit) = support.submitAsync(task)

    @JvmStatic
    fun postDelayed(delay: Duration, task: () -> Unit) = support.runDelayed(delay, task)
}
