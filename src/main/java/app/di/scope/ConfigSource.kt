package app.di.scope

import common.util.Duration
import ir.tapsell.core.utils.common.LifecycleSignal
import ir.tapsell.mediation.proxy.ProxyData
import runtime.TapsellStorage
import utils.ConfigMap
import java.util.concurrent.TimeUnit

/**
 * The SDK config the server sends, kept in the SDK storage across runs. Typed getters fall back to
 * the given default when a key is missing or holds another type.
 */
class ConfigSource(storage: TapsellStorage) {
    /** Every stored config value by key. */
    val values: ConfigMap = TapsellStorage.createStoredMap(storage, "tapsell_config", Any::class.java)

    val persistedConfig: ConfigMap get() = values

    /** Fires after the stored config has been replaced. */
    val changes = LifecycleSignal()

    val listeners: LifecycleSignal get() = changes

    fun getBoolean(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default

    fun getInt(key: String, default: Int): Int = (values[key] as? Number)?.toInt() ?: default

    fun getLong(key: String, default: Long): Long = (values[key] as? Number)?.toLong() ?: default

    fun getString(key: String, default: String): String = values[key] as? String ?: default

    /** A duration stored in milliseconds. */
    fun getTime(key: String, default: Duration): Duration =
        (values[key] as? Number)?.let { Duration(it.toLong(), TimeUnit.MILLISECONDS) } ?: default

    /** Proxies stored as a list of `{host, port}` objects. */
    fun getProxyDataList(default: List<ProxyData>): List<ProxyData> =
        (values["proxies"] as? List<*>)?.mapNotNull { item ->
            val map = item as? Map<*, *> ?: return@mapNotNull null
            val host = map["host"] as? String ?: return@mapNotNull null
            val port = (map["port"] as? Number)?.toInt() ?: return@mapNotNull null
            ProxyData(host, port)
        } ?: default
}
