package runtime

import app.reflect2.PropertyDescriptor2

class UserIdDelegate(val storage: TapsellStorage) {
  fun getValue(property: PropertyDescriptor2<*>): Any {
    // A removed key reads as empty even if the preferences still hold it. Otherwise an unwritten
    // in-memory String wins over the stored value.
    if (storage.removedKeys.contains("tapsell_user_id"))
      return ""

    val memoryValue = storage.memoryValues["tapsell_user_id"]
    if (memoryValue is String)
      return memoryValue

    return storage.preferences.getString("tapsell_user_id", "") ?: ""
  }
}
