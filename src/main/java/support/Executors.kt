package support

import common.util.Duration
import ir.tapsell.core.MainThreadExecutor
import observable.ValueHolder
import runtime.NamedScheduledExecutor
import java.lang.reflect.Type
import com.squareup.moshi.Types

/** The SDK's own thread: its lifecycle, requests and bookkeeping run here one at a time. */
val cpuExecutor = NamedScheduledExecutor("tapsell_cpu", 1)

/** The thread for work that may block: network callbacks, listener calls, storage. */
val ioExecutor = NamedScheduledExecutor("tapsell_io", 1)

/** Posts to the main looper; views are touched only here. */
val uiExecutor = MainThreadExecutor("tapsell_ui", 1)

/** Runs [task] on the SDK thread. */
fun execute(task: () -> Unit) = cpuExecutor.execute { task() }

/** Runs [task] on the SDK thread; the name ad-network callbacks use to hop back onto it. */
fun runTask(task: () -> Unit) = execute(task)

/** Runs [task] on the SDK thread, queued after the work already there. */
fun submitTask(task: () -> Unit) = execute(task)

/** Runs [task] off the SDK thread, on the background executor. */
fun runInBackground(task: () -> Unit) = ioExecutor.execute { task() }

/** Runs [task] on the main thread. */
fun submitAsync(task: () -> Unit) = uiExecutor.execute { task() }

/** Runs [task] on the SDK thread after [delay]. */
fun runDelayed(delay: Duration, task: () -> Unit) = cpuExecutor.scheduleAfter(delay, task)

/** Runs [task] on the SDK thread once [timeout] has passed. */
fun scheduleTimeout(timeout: Duration, task: () -> Unit) = runDelayed(timeout, task)

/** The JSON type `raw<args...>`. */
fun newParameterized(raw: Type, vararg args: Type): Type = Types.newParameterizedType(raw, *args)

/** The value holder kept for [id] in [holders], made on first use; setting its value emits it. */
@Suppress("UNCHECKED_CAST")
fun getOrCreateStats(id: String, holders: MutableMap<*, *>): ValueHolder =
    (holders as MutableMap<String, ValueHolder>).getOrPut(id) { ValueHolder() }

/** The per-ad event stream for [id] among [streams]: only that ad's events reach its subscribers. */
fun filterByAdId(id: String, streams: MutableMap<*, *>): ValueHolder = getOrCreateStats(id, streams)
