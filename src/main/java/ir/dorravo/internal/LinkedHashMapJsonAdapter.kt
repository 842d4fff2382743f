/*
 * Lets Moshi produce and write LinkedHashMap values by reusing its ordinary Map<String, Any>
 * adapter. The factory plugs the adapter into Moshi, and each instance delegates both directions
 * to that map adapter.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as MoshiTypes
import java.lang.reflect.Type

/**
 * Reads JSON objects through Moshi's map adapter and returns them as a [LinkedHashMap].
 */
internal class LinkedHashMapJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedHashMap<String, Any>>() {

    companion object {
        /**
         * Returning null for other types lets Moshi try its remaining factories for them.
         */
        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            createAdapter(type, annotations, moshi)
        }

        private fun createAdapter(type: Type, annotations: Set<Annotation?>?, moshi: Moshi): JsonAdapter<*>? {
            // Only the raw type is compared, so the key and value type arguments are ignored and
            // the result is always String to Any.
            return if (MoshiTypes.getRawType(type) == LinkedHashMap::class.java)
                LinkedHashMapJsonAdapter(moshi)
            else null
        }
    }

    /**
     * The request is for Map rather than LinkedHashMap, so this lookup is not answered by the
     * factory above and cannot recurse.
     */
    private val delegate = moshi.adapter<Map<String, Any>>(MoshiTypes.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    override fun fromJson(reader: JsonReader): LinkedHashMap<String, Any>? {
        val map = delegate.fromJson(reader) ?: return null
        // The entries are copied into a new LinkedHashMap in the order the delegate's map iterates
        // them. A JSON null yields null.
        return LinkedHashMap(map)
    }

    override fun toJson(writer: JsonWriter, value: LinkedHashMap<String, Any>?) {
        delegate.toJson(writer, value)
    }
}
