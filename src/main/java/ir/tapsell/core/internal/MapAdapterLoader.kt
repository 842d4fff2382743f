/*
 * Builds a moshi adapter for maps with String keys and values of the setting's valueType. The
 * result is typed Any and must be cast back by callers.
 */
package ir.tapsell.core.internal

import runtime.StoredMap as PersistedMap
import runtime.TapsellStorage as Storage
import support.newParameterized

internal class MapAdapterLoader(val receiver: Storage, val setting: PersistedMap) : () -> Any {
    override fun invoke(): Any {
        return receiver.moshi.adapter<Map<*, *>>(newParameterized(Map::class.java, String::class.java, setting.valueType))
    }
}
