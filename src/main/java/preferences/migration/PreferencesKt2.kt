/*
 * Reads the value for a key from mutable preferences. If no value is stored, it returns the given
 * default.
 */
package preferences.migration

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

fun <T> MutablePreferences.getOrDefault(
    key: Preferences.Key<T>, defaultValue: Serializable
): Any {
    return this[key] ?: defaultValue
}
