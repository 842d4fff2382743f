package utils

import runtime.TapsellStorage
import kotlin.reflect.KProperty

/** An Int kept in the SDK storage under [key], [default] until first set. */
class IntPreference(private val storage: TapsellStorage, private val key: String, private val default: Int) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        if (storage.removedKeys.contains(key)) return default
        return storage.memoryValues[key] as? Int ?: storage.preferences.getInt(key, default)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = storage.putValue(key, value)
}
