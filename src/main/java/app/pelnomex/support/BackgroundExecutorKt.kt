package app.pelnomex.support

import common.util.Duration

/** Entry points of the Tapsell SDK's executors for callers outside the SDK. */
object BackgroundExecutorKt {
    /** Runs [task] on the SDK thread. */
    @JvmStatic
    fun execute(task: () -> Any?) = support.execute { task() }

    /** Runs [task] on the SDK's background executor. */
    @JvmStatic
    fun run(task: () -> Any?) = support.runInBackground { task() }

    /** Runs [task] on the SDK thread after [delay]. */
    @JvmStatic
    fun post(delay: Duration, task: Runnable) = support.runDelayed(delay) { task.run() }
}
