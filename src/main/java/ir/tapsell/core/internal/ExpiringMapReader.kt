/*
 * Loads the expiry map stored beside a persisted map, always returning a LinkedHashMap and falling
 * back to an empty one.
 */
package ir.tapsell.core.internal

import app.log.LogHolder
import runtime.StoredMap as PersistedMap
import runtime.TapsellStorage as Storage

internal class ExpiringMapReader(val receiver: Storage, val setting: PersistedMap) : () -> Any {
    override fun invoke(): Any {
        // The expiry data sits under the map's key plus "_expire", so a key "items" is read from
        // "items_expire".
        val json = receiver.preferences.getString(setting.key.plus("_expire"), null)
        if (json != null) {
            return try {
                // Parses with the storage's shared adapter and copies the result. A null parse, a
                // missing string or a parse exception, which is logged, all yield an empty map.
                receiver.adapterLazy.value.fromJson(json)?.let { LinkedHashMap(it) } ?: LinkedHashMap<Any?, Any?>()
            } catch (e: Exception) {
                LogHolder.logger.logException("Utils", e)
                LinkedHashMap<Any?, Any?>()
            }
        } else {
            return LinkedHashMap<Any?, Any?>()
        }
    }
}
