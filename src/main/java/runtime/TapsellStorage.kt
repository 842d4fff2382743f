/*
 * Stores values in a private SharedPreferences file through a debounced write. Persisted lists and
 * maps are cached per key in listCache, and simple values are kept in memoryValues, with deleted
 * keys tracked in removedKeys. Every change fires changeSignal, and 500 ms after the last one the
 * subscriber writes dirty containers, all in-memory values and all removals through one editor.
 * Reads look at removedKeys first, then memory, then the preferences.
 */
package runtime

import android.content.Context
import android.content.SharedPreferences
import app.encoding2.Durations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.core.moshi.MoshiAdapterFactory
import ir.tapsell.core.utils.common.rx.RxSubscriptions
import observable.DebounceTimer

class TapsellStorage(val moshi: MoshiAdapterFactory, context: Context) {
  companion object {
    val debounceDelay = Durations.ofMillis(500L)

    fun createStoredList(storage: TapsellStorage, key: String, elementType: Class<*>): PersistedList {
      // The same key always returns the cached instance, and a different elementType on later
      // calls is ignored. If the key already holds a StoredMap, the cast throws
      // ClassCastException.
      if (storage.listCache.containsKey(key)) {
        return storage.listCache[key] as PersistedList
      } else {
        val result = PersistedList(storage, key, elementType)
        storage.listCache[key] = result
        return result
      }
    }

    fun createStoredMap(storage: TapsellStorage, key: String, valueType: Class<*>): StoredMap {

      // Lists and maps share listCache, so a key used for a list cannot also be used for a map.
      if (storage.listCache.containsKey(key)) {
        return storage.listCache[key] as StoredMap
      } else {
        val result = StoredMap(storage, key, valueType)
        storage.listCache[key] = result
        return result
      }
    }
  }

  val preferences: SharedPreferences = context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
  val listCache: MutableMap<String, Any> = LinkedHashMap()
  val changeSignal = DebounceTimer()
  val adapterLazy: Lazy<JsonAdapter<Map<String, Long>>> = lazy {
    // Uses the boxed Long type so the JSON values map to Long objects.
    moshi.adapter<Map<String, Long>>(
      Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
    )
  }
  val memoryValues = LinkedHashMap<String, Any?>()
  val removedKeys = LinkedHashSet<String>()

  init {
    changeSignal.setDelay(debounceDelay)
    RxSubscriptions.subscribe(changeSignal) {
      // Write pending changes to the preferences
      val editor = preferences.edit()
      // Each container writes only if it is dirty.
      for (stored in listCache.values) {
        (stored as Persistable).writeTo(editor)
      }
      // Neither memoryValues nor removedKeys is cleared, so each flush writes every value again.
      // Values of other types, and null, are skipped.
      for ((name, value) in memoryValues) {
        when (value) {
          is String -> editor.putString(name, value)
          is Long -> editor.putLong(name, value)
          is Int -> editor.putInt(name, value)
          is Boolean -> editor.putBoolean(name, value)
          is Float -> editor.putFloat(name, value)
        }
      }
      for (name in removedKeys) {
        editor.remove(name)
      }
      // apply queues the write and returns without waiting for the disk.
      editor.apply()
    }
  }

  /** The list stored under [key], as a list of [type]. */
  @Suppress("UNCHECKED_CAST")
  fun <T> persistedList(key: String, type: Class<T>): MutableList<T> = createStoredList(this, key, type) as MutableList<T>

  fun getLong(key: String): Long {
    // A removed key reads as 0 even if the preferences still hold an older value.
    if (removedKeys.contains(key))
      return 0L
    // A value in memory that is not a Long falls back to the preferences, where a missing key also
    // gives 0.
    return memoryValues[key] as? Long ?: preferences.getLong(key, 0)
  }

  fun putValue(key: String, value: Any?) {
    memoryValues[key] = value
    // Putting a key undoes any earlier removal, so the two sets never hold the same key.
    removedKeys.remove(key)
    changeSignal.trigger(true)
  }

  fun removeValue(key: String) {
    // Dropping the value from memory stops the flush from writing it back again.
    memoryValues.remove(key)
    removedKeys.add(key)
    changeSignal.trigger(true)
  }
}
