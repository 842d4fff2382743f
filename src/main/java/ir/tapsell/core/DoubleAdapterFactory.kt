/*
 * Moshi factory that acts only on primitive or boxed Double. It takes the next adapter in the
 * chain and makes it lenient, so NaN and infinities are accepted. It returns null for any other
 * type.
 */
package ir.tapsell.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation?>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        if (type != Double::class.javaPrimitiveType && type != Double::class.javaObjectType) return null
        return moshi.nextAdapter<Any?>(this, type, annotations).lenient()
    }
}
