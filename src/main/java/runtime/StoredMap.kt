/*
 * Gives a MutableMap view of a JSON object kept under one preference key, with a second map of
 * expiry times, in epoch milliseconds, kept under key + "_expire". Both are loaded lazily.
 * Mutations set dirty and fire the storage's debounced signal, and writeTo then drops expired
 * entries and writes both maps. Reads never check expiry, so an expired entry stays visible until
 * the next write after a change.
 */
package runtime

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class StoredMap(
  val storage: TapsellStorage,
  val key: String,
  val valueType: Class<*>
) : Persistable, MutableMap<String, Any?> {

  var dirty = false

  val serializerLazy: Lazy<JsonAdapter<Any>> = lazy {
    // Adapter for a map from String to valueType, built on first use.
    storage.moshi.adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
  }
  val mapLazy: Lazy<MutableMap<String, Any?>> = lazy {
    val json = storage.preferences.getString(key, null)
    val stored = if (json == null) null else serializerLazy.value.fromJson(json) as? Map<*, *>
    val result = LinkedHashMap<String, Any?>()
    // Entries whose parsed key is not a String are dropped.
    stored?.forEach { (storedKey, storedValue) -> if (storedKey is String) result[storedKey] = storedValue }
    result
  }
  val expiryLazy: Lazy<MutableMap<String, Long>> = lazy {
    val json = storage.preferences.getString(key + "_expire", null)
    // Uses the storage's shared String-to-Long adapter; a missing key gives an empty map.
    val stored = if (json == null) null else storage.adapterLazy.value.fromJson(json)
    stored?.toMutableMap() ?: LinkedHashMap()
  }

  fun save() {
    dirty = true
    storage.changeSignal.trigger(true)
  }

  override fun writeTo(editor: SharedPreferences.Editor) {
    if (dirty) {
      // Entries whose expiry time has passed are dropped before writing
      val now = System.currentTimeMillis()
      // The set is created only if something has expired, and keys are gathered first so neither
      // map changes while expiries is being iterated.
      var keysToRemove : LinkedHashSet<String>? = null
      for (fooEntry in expiries) {
        // An entry expires when its time is reached: with expiry 1000 and now 1000, it is removed.
        if (now >= fooEntry.value) {
          if (keysToRemove == null) {
            keysToRemove = LinkedHashSet<String>()
          }
          keysToRemove.add(fooEntry.key)
        }
      }

      if (keysToRemove != null) {
        for (key in keysToRemove) {
          expiries.remove(key)
          map.remove(key)
        }
      }

      // Written after the purge, so removed entries never reach the preferences.
      editor.putString(
        key,
        serializerLazy.value.toJson(map)
      )

      val fooMap = expiries
      val adapter = storage.adapterLazy.value

      // The expiry map is written on every flush, even when it is empty.
      editor.putString(
        key + "_expire",
        adapter.toJson(fooMap)
      )
      dirty = false
    }
  }

  val expiries: MutableMap<String, Long> get() {
    return expiryLazy.value
  }

  val map: MutableMap<String, Any?> get() {
    return mapLazy.value
  }

  override fun containsKey(key: String): Boolean =
    map.containsKey(key)
  override fun containsValue(value: Any?): Boolean =
    map.containsValue(value)
  override fun isEmpty(): Boolean = map.isEmpty()
  override val size: Int get() = map.size
  override fun get(key: String): Any? =
    map.get(key)
  override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
    get() = map.entries
  override val keys: MutableSet<String>
    get() = map.keys
  override val values: MutableCollection<Any?>
    get() = map.values
  /**
   * put leaves any expiry already recorded for the key in place.
   */
  override fun put(key: String, value: Any?): Any? =
    map.put(key, value).also { save() }

  /**
   * Saves once for the whole batch rather than once per entry.
   */
  override fun putAll(from: Map<out String, Any?>) {
    map.putAll(from)
    System.currentTimeMillis()
    save()
  }
  /**
   * Removing a key also drops its expiry, and saves even if the key was absent.
   */
  override fun remove(key: String): Any? {
    val removed = map.remove(key)
    expiries.remove(key)
    save()
    return removed
  }

  override fun clear() {
    map.clear()
    expiries.clear()
    save()
  }

  override fun toString(): String = map.entries.toString()
}
