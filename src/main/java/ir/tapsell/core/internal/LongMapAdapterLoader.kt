/*
 * Builds a moshi adapter for Map<String, Long>. javaObjectType supplies the boxed java.lang.Long,
 * because a primitive long cannot be a type argument.
 */
package ir.tapsell.core.internal

import runtime.TapsellStorage as Storage
import support.newParameterized

internal class LongMapAdapterLoader(val receiver: Storage) : () -> Any {
    override fun invoke(): Any {
        return receiver.moshi.adapter<Map<*, *>>(newParameterized(Map::class.java, String::class.java, Long::class.javaObjectType))
    }
}
