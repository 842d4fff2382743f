/*
 * A property delegate for the user id that reads with the storage's precedence, removed key first,
 * then memory, then preferences, and writes through putValue, so a new id reaches disk on the next
 * debounced flush.
 */
package runtime

import kotlin.reflect.KProperty

class UserIdDelegate(val storage: TapsellStorage) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
    if (storage.removedKeys.contains("tapsell_user_id"))
      return ""

    val memoryValue = storage.memoryValues["tapsell_user_id"]
    // A memory value that is not a String falls through to the preferences, where a missing key
    // gives "".
    if (memoryValue is String)
      return memoryValue

    return storage.preferences.getString("tapsell_user_id", "") ?: ""
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
    storage.putValue("tapsell_user_id", value)
  }
}
