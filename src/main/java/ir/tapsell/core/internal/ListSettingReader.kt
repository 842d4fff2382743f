/*
 * Reads a persisted list setting from preferences and always returns a new mutable list.
 */
package ir.tapsell.core.internal

import app.log.LogHolder
import runtime.PersistedList
import runtime.TapsellStorage as Storage

internal class ListSettingReader(val receiver: Storage, val setting: PersistedList) : () -> MutableList<*> {
    override fun invoke(): MutableList<*> {
        // A missing key returns an empty list without touching the serializer.
        val json = receiver.preferences.getString(setting.key, null)
        // A parse result that is null or not a List, or a thrown exception, which is logged, also
        // falls back to an empty list. A real list is copied, so edits do not reach the parsed
        // value.
        if (json != null) {
            return try {
                (setting.serializerLazy.value.fromJson(json) as? List<*>)?.toMutableList() ?: mutableListOf<Any>()
            } catch (e: Exception) {
                LogHolder.logger.logException("Utils", e)
                mutableListOf<Any>()
            }
        }
        return mutableListOf<Any>()
    }
}
