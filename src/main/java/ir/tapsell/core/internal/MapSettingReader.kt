/*
 * Reads a persisted map setting as a fresh LinkedHashMap, which keeps the parsed entry order.
 */
package ir.tapsell.core.internal

import app.log.LogHolder
import runtime.StoredMap as PersistedMap
import runtime.TapsellStorage as Storage

internal class MapSettingReader(val receiver: Storage, val setting: PersistedMap) : () -> LinkedHashMap<*, *> {
    override fun invoke(): LinkedHashMap<*, *> {
        // No stored string means an empty map, and parsing is skipped.
        val json = receiver.preferences.getString(setting.key, null)
        if (json != null) {
            // A null or non-Map parse result, or an exception, which is logged, also gives an
            // empty map, so callers never receive null.
            return try {
                (setting.serializerLazy.value.fromJson(json) as? Map<*, *>)?.let { LinkedHashMap(it) } ?: LinkedHashMap<Any?, Any?>()
            } catch (e: Exception) {
                LogHolder.logger.logException("Utils", e)
                LinkedHashMap<Any?, Any?>()
            }
        } else {
            return LinkedHashMap<Any?, Any?>()
        }
    }
}
