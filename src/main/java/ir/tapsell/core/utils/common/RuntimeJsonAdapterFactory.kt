/*
 * Provides a polymorphic adapter that reads a whole JSON object into a map first and picks the
 * subtype adapter from its label field. On writing, it puts the label key first and then the
 * subtype's own fields, flattened into the same object.
 */
package ir.tapsell.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

/** Holds the adapter that `common.util.RuntimeTypeAdapterFactory` makes for a polymorphic base type. */
object RuntimeJsonAdapterFactory {
    /**
     * Reads and writes a base type whose JSON object names its subtype under [labelKey]; labels of
     * instance subtypes stand for one fixed object, and an unknown label gives the fallback.
     */
    class RuntimeJsonAdapter(
        private val labelKey: String,
        private val labelToAdapter: Map<String, JsonAdapter<*>>,
        private val subtypeToLabel: Map<Type, String>,
        private val instanceToLabel: Map<Any, String>,
        private val fallbackAdapter: JsonAdapter<*>?,
        private val objectAdapter: JsonAdapter<Any>,
    ) : JsonAdapter<Any?>() {
        override fun fromJson(reader: JsonReader): Any? {
            val value = reader.readJsonValue() as? Map<*, *>
                ?: throw JsonDataException("Expected an object for label key '$labelKey' at ${reader.path}")
            // An absent or non-string label goes straight to the fallback, and without a fallback
            // reading fails.
            val label = value[labelKey] as? String
            val adapter = label?.let { labelToAdapter[it] } ?: fallbackAdapter
                ?: throw JsonDataException("Missing or unknown label '$label' for key '$labelKey' at ${reader.path}")
            return adapter.fromJsonValue(value)
        }

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: Any?) {
            // The label is looked up in this order: a registered instance, then the exact class,
            // then the first registered Class the value is an instance of.
            val label = value?.let { v ->
                instanceToLabel[v] ?: subtypeToLabel[v.javaClass]
                    ?: subtypeToLabel.entries.firstOrNull { (type, _) -> (type as? Class<*>)?.isInstance(v) == true }?.value
            }
                ?: throw IllegalArgumentException("No label was registered for ${value?.javaClass}")
            val adapter = labelToAdapter.getValue(label) as JsonAdapter<Any?>
            writer.beginObject()
            writer.name(labelKey).value(label)
            // Flattening lets the subtype adapter's own beginObject and endObject merge into the
            // object already opened here, so the label and the subtype's fields share one level
            // instead of nesting.
            val token = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(token)
            writer.endObject()
        }

        override fun toString() = "RuntimeJsonAdapter($labelKey)"
    }
}
