/*
 * Serves two unrelated roles, chosen by constructor. As a property delegate, each read calls the
 * initializer for a fresh input. It reruns the transformer only on the first read, or when the
 * comparator does not return true for the previous and new inputs. As a connection callback, the
 * same fields hold the API client manager, the API and its key, and connection failures are handed
 * to the manager's handler.
 */
package ir.tapsell.core

import apiclient.ApiClientConnection
import apiclient.ApiClientKey
import apiclient.ApiClientManager
import com.google.android.gms.common.ConnectionResult
import dispatch.IndexedRunnable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Recomputes its value only when the comparator reports a changed input.
 * Also serves as a connection callback; then the fields hold the manager, the API and its key.
 */
class LazyValue : ReadOnlyProperty<Any?, Any?>, com.google.android.gms.common.internal.d {
    val initializer: Any?
    val transformer: Any?
    var comparator: Any? = null
    /**
     * In delegate mode this holds the last transformed value, and in callback mode it holds the
     * manager.
     */
    var cachedValue: Any? = null
    var cachedInput: Any? = null
    var initialized: Boolean = false

    constructor(
        apiManager: ApiClientManager,
        api: com.google.android.gms.common.api.e,
        apiKey: ApiClientKey,
    ) {
        cachedValue = apiManager
        initializer = api
        transformer = apiKey
    }

    constructor(
        initializer: () -> Any?,
        transformer: (Any?) -> Any?,
        comparator: (Any?, Any?) -> Any?,
    ) {
        this.initializer = initializer
        this.transformer = transformer
        this.comparator = comparator
    }

    fun notifyConnectionFailed(result: ConnectionResult) {
        // The connection is looked up by API key. If none is registered, the failure goes nowhere.
        val connection = (cachedValue as ApiClientManager).clients[transformer as ApiClientKey] as ApiClientConnection?
        if (connection != null) {
            connection.onConnectionFailed(result)
        }
    }

    /**
     * The failure is posted to the manager's handler instead of being handled on the calling
     * thread.
     */
    override fun c(result: ConnectionResult) {
        (cachedValue as ApiClientManager).handler.post(IndexedRunnable(8, this, false, result))
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? {
        // The initializer runs on every read, even when the cached value is reused.
        val input = (initializer as () -> Any?).invoke()
        // With an equality comparator, reading with input 5 and then 5 reuses the cache. Reading
        // with 5 and then 6 reruns the transformer and stores 6.
        if (!initialized || !((comparator as (Any?, Any?) -> Any?).invoke(cachedInput, input) as Boolean)) {
            cachedInput = input
            cachedValue = (transformer as (Any?) -> Any?).invoke(input)
            initialized = true
        }
        return cachedValue
    }
}
