/*
 * Builds a moshi adapter for a List of the setting's element type. The result is typed Any, so
 * callers must cast it back.
 */
package ir.tapsell.core.internal

import runtime.PersistedList
import runtime.TapsellStorage as Storage
import support.newParameterized

internal class ListAdapterLoader(val receiver: Storage, val setting: PersistedList) : () -> Any {
    override fun invoke(): Any {
        return receiver.moshi.adapter<List<*>>(newParameterized(List::class.java, setting.elementType))
    }
}
