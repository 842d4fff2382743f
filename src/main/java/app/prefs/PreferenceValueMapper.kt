/*
 * Turns a flow of DataStore Preferences snapshots into a flow of one value: each snapshot is
 * looked up under the given key name, and the value or its default goes to the downstream
 * collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// kind 0 reads a boolean key (default false); any other kind reads a string key (default "")
internal class PreferenceValueMapper<T>(private val downstream: FlowCollector<T>, private val key: String, private val kind: Int) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (kind) {
            0 -> {
                // T must be Boolean here and String below; the cast is unchecked, so a mismatch
                // shows up only where the collector uses the value.
                @Suppress("UNCHECKED_CAST")
                downstream.emit((value[booleanPreferencesKey(key)] ?: false) as T)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                downstream.emit((value[stringPreferencesKey(key)] ?: "") as T)
            }
        }
    }
}
