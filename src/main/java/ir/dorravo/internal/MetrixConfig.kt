/*
 * Serves typed SDK settings read from a persisted string map named "sdk-config". fetchConfig
 * requests the remote configuration and passes the response to ConfigFetchCallback, which receives
 * this instance. initializeReporting schedules a recurring ConfigUpdateTask. Every getter except
 * getString treats a missing or empty entry as absent and returns the caller's default. A value
 * that cannot be parsed is logged as a warning and the default is returned.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.network.NetworkCourier
import ir.dorravo.tasks.ConfigUpdateTask
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.callBy
import ir.dorravo.utils.common.days
import ir.dorravo.utils.common.millis
import com.squareup.moshi.Types as MoshiTypes

internal class MetrixConfig(
    private val taskScheduler: TaskScheduler,
    private val networkCourier: NetworkCourier,
    private val moshi: MetrixMoshi,
    storage: MetrixStorage
) {

    /**
     * Every setting is stored as a string, and each typed getter parses it on read.
     */
    private val configStore: PersistedMap<String> = storage.createStoredMap("sdk-config", String::class.java)

    /**
     * Folds both a missing key and an empty string into null, so the getters fall back to their
     * default.
     */
    private fun getNonEmptyString(key: String): String? {
        val value = getString(key, "")
        return if (value.isEmpty()) null else value
    }

    /**
     * The outcome goes to ConfigFetchCallback with this instance and the task result. Failures go
     * to ConfigFetchErrorCallback with the same result.
     */
    internal fun fetchConfig(result: TaskResult) {
        val configRequestCall = with(networkCourier.api) {
            fetchConfig("2.8.1", 220800199, MetrixInternals.appId)
        }
        configRequestCall.callBy(ConfigFetchCallback(this, result), errorCallback = ConfigFetchErrorCallback(result))
    }

    /**
     * Returns the backing store object itself.
     */
    fun getAllConfig() = configStore

    /**
     * Only "true" or "false" are accepted, in any case: "TRUE" gives true, while "yes" logs a
     * warning and gives the default.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getNonEmptyString(key)?.let { value ->
        if (value.equals("true", true) || value.equals("false", true))
            value.toBoolean()
        else {
            logInvalidValue(key, value, "boolean")
            defaultValue
        }
    } ?: defaultValue

    /**
     * For example, "1.5" gives 1.5f and "abc" gives the default after a warning.
     */
    fun getFloat(key: String, defaultValue: Float): Float = getNonEmptyString(key)?.let { value ->
        val floatValue = value.toFloatOrNull()
        if (floatValue == null) {
            logInvalidValue(key, value, "float")
            defaultValue
        } else floatValue
    } ?: defaultValue

    fun getInteger(key: String, defaultValue: Int): Int = getNonEmptyString(key)?.let { value ->
        val intValue = value.toIntOrNull()
        if (intValue == null) {
            logInvalidValue(key, value, "integer")
            defaultValue
        } else intValue
    } ?: defaultValue

    /**
     * For example, "[1,2]" gives [1, 2]. A JSON null makes fromJson return null, so the outer
     * elvis returns the default without logging.
     */
    fun getIntegerList(key: String, defaultValue: List<Int> = listOf()) = getNonEmptyString(key)?.let { value ->
        val adapter = moshi.adapter<List<Int>>(MoshiTypes.newParameterizedType(List::class.java, Int::class.javaObjectType))
        try {
            adapter.fromJson(value)
        } catch (e: Exception) {
            logInvalidValue(key, value, "integer list")
            defaultValue
        }
    } ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long {
        return getNonEmptyString(key)?.let { value ->
            val longValue = value.toLongOrNull()
            if (longValue == null) {
                logInvalidValue(key, value, "long")
                defaultValue
            } else longValue
        } ?: defaultValue
    }

    /**
     * The number is taken as milliseconds, so "60000" becomes 60000 millis. Bad input is logged
     * with the type "long".
     */
    fun getTime(key: String, defaultValue: Time): Time = getNonEmptyString(key)?.let { value ->
        value.toLongOrNull()?.millis()
            ?: let {
                logInvalidValue(key, value, "long")
                defaultValue
            }
    } ?: defaultValue

    fun <T> getObject(
        key: String,
        valueType: Class<T>,
        defaultValue: T
    ) = getObject(key, defaultValue, moshi.adapter(valueType))

    /**
     * A JSON literal null also falls back to the default through the outer elvis, without a
     * warning.
     */
    fun <T> getObject(
        key: String,
        defaultValue: T,
        adapter: JsonAdapter<T>
    ): T = getNonEmptyString(key)?.let { value ->
        try {
            adapter.fromJson(value)
        } catch (e: Exception) {
            logInvalidValue(key, value, "object")
            defaultValue
        }
    } ?: defaultValue


    /**
     * Builds a new List<T> adapter from the element class on every call.
     */
    fun <T> getObjectList(key: String, type: Class<T>, defaultValue: List<T> = listOf()): List<T> = getNonEmptyString(key)?.let { value ->
        val adapter = moshi.adapter<List<T>>(MoshiTypes.newParameterizedType(List::class.java, type))
        try {
            adapter.fromJson(value)
        } catch (e: Exception) {
            logInvalidValue(key, value, "object list")
            defaultValue
        }
    } ?: defaultValue


    fun <T> getObjectList(
        key: String,
        type: Class<T>,
        defaultValue: List<T> = listOf(),
        adapter: JsonAdapter<T>?
    ): List<T> {
        // Register adapters for inner generic objects
        // type for obtaining the adapter is same type that just adapter passed
        adapter?.let {
            // Registration happens on every call that passes an adapter, before the list adapter
            // is looked up.
            moshi.enhance(AdapterEnhancer(type, adapter))
        }
        return getObjectList(key, type, defaultValue)
    }

    /**
     * Unlike the typed getters, a stored empty string is returned as is, not replaced by the
     * default.
     */
    fun getString(key: String, defaultValue: String) = configStore[key] ?: defaultValue

    fun getStringList(key: String, defaultValue: List<String> = listOf()) = getNonEmptyString(key)?.let { value ->
        val adapter = moshi.adapter<List<String>>(MoshiTypes.newParameterizedType(List::class.java, String::class.java))
        try {
            adapter.fromJson(value)
        } catch (e: Exception) {
            logInvalidValue(key, value, "string list")
            defaultValue
        }
    } ?: defaultValue

    /**
     * The interval comes from "configUpdateInterval" in milliseconds and defaults to one day when
     * absent or invalid.
     */
    internal fun initializeReporting() = taskScheduler.schedulePeriodicTask(
        ConfigUpdateTask(getTime("configUpdateInterval", 1L.days()))
    )

    /**
     * How many events of [type] may wait unsent; further ones are dropped until some are sent.
     */
    fun maxPendingEventsForType(type: ir.dorravo.messaging.EventType): Int =
        getInteger("maxPendingEvents_${type.name.lowercase()}", getInteger("maxPendingEvents", 500))

    /**
     * Logs the offending key and raw value under the "Config" tag.
     */
    internal fun logInvalidValue(key: String, value: String, type: String) {
        Mlog.warn("Config", "There was an invalid $type value in the config store", "key" to key, "value" to value)
    }

}
