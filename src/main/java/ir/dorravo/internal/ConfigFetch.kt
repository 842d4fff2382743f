/*
 * Collects the pieces used around the SDK's remote config. A success callback makes the stored
 * config match the fetched map and ends the task. A failure callback logs the error and asks the
 * task to retry. An enhancer registers one type's adapter on the Moshi builder. Two lazy providers
 * build the task scheduler and the config once each.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.network.NetworkCourier_Provider

/** Replaces the stored config with the fetched values and ends the task successfully. */
internal class ConfigFetchCallback(private val metrixConfig: MetrixConfig, private val result: TaskResult) :
    (Map<String, String>) -> Unit {
    override fun invoke(config: Map<String, String>) {
        // Keys missing from the fetch are removed before the fetched values are put, so the store
        // ends up with exactly the fetched keys. For example, stored {a, b} with fetched {b, c}
        // leaves {b, c}, with b holding its new value. An empty fetch clears the store. filter
        // copies the keys into a list first, so the removals do not run over the live key set.
        val store = metrixConfig.getAllConfig()
        store.keys.filter { it !in config }.forEach { store.remove(it) }
        config.forEach { (key, value) -> store.put(key, value) }
        Mlog.debug("Config", "Config updated", "Keys" to config.size)
        // Success is reported only after every fetched value has been written.
        result.success()
    }
}

/** A failed fetch is tried again later. */
internal class ConfigFetchErrorCallback(private val result: TaskResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Mlog.warn("Config", "Fetching config failed", error)
        result.retry()
    }
}

/** Adds the adapter of [type] to the SDK's Moshi. */
internal class AdapterEnhancer<T>(private val type: Class<T>, private val adapter: JsonAdapter<T>) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(type, adapter)
    }
}

internal object TaskScheduler_Provider : Provider<TaskScheduler> {
    private val instance by lazy { TaskScheduler(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

internal object MetrixConfig_Provider : Provider<MetrixConfig> {
    /**
     * MetrixConfig is built once, on the first get(). At that point it takes the scheduler,
     * network courier, Moshi and storage from their providers.
     */
    private val instance by lazy {
        MetrixConfig(TaskScheduler_Provider.get(), NetworkCourier_Provider.get(), MetrixMoshi_Provider.get(), MetrixStorage_Provider.get())
    }
    override fun get() = instance
}
