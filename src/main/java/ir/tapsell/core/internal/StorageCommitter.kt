/*
 * Flushes pending storage changes into one preferences edit. Cached persistables are written
 * first, then buffered primitive values, then removals, and finally the edit is applied
 * asynchronously. Both buffers are cleared afterwards so the next commit starts empty. The Boolean
 * argument is ignored.
 */
package ir.tapsell.core.internal

import runtime.Persistable
import runtime.TapsellStorage as Storage

internal class StorageCommitter(val receiver: Storage) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val removedKeys = receiver.removedKeys
        val memoryValues = receiver.memoryValues
        val editor = receiver.preferences.edit()
        // Every listCache value must be Persistable, or the cast throws before anything is
        // applied.
        for (value in receiver.listCache.values) {
            (value as Persistable).writeTo(editor)
        }
        // Only String, Int, Long, Boolean and Float values are written and other types are
        // skipped. For example, {"a" to 1, "b" to 2.0} writes only "a", because 2.0 is a Double.
        for ((key, value) in memoryValues) {
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
            }
        }
        // Removals run after the puts, so a key that was both set and removed ends up removed.
        for (removedKey in removedKeys) {
            editor.remove(removedKey)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply()
        // Clearing after apply keeps the next commit from writing or removing the same keys again.
        memoryValues.clear()
        removedKeys.clear()
    }
}
