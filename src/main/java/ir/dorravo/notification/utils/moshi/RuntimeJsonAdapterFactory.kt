package ir.dorravo.notification.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.log.Mlog
import java.lang.reflect.Type

/**
 * Reads and writes subtypes of [baseType] told apart by the string under [labelKey] in their
 * JSON object; an unknown label goes to the default adapter, a failed read to the fallback value.
 */
class RuntimeJsonAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String
) : JsonAdapter.Factory {
    private val labels = LinkedHashMap<String, Class<out T>>()
    private val adapterFactories = LinkedHashMap<String, (Moshi) -> JsonAdapter<out T>>()
    private var defaultFactory: ((Moshi) -> JsonAdapter<out T>)? = null
    private var fallbackValue: T? = null

    fun registerSubtype(label: String, subtype: Class<out T>, adapterFactory: (Moshi) -> JsonAdapter<out T>) = apply {
        labels[label] = subtype
        adapterFactories[label] = adapterFactory
    }

    fun registerDefault(adapterFactory: (Moshi) -> JsonAdapter<out T>) = apply { defaultFactory = adapterFactory }

    fun setFallbackValueOnError(value: T) = apply { fallbackValue = value }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        return RuntimeJsonAdapter(moshi)
    }

    private inner class RuntimeJsonAdapter(private val moshi: Moshi) : JsonAdapter<T>() {
        @Suppress("UNCHECKED_CAST")
        private fun adapterFor(label: String?): JsonAdapter<T>? =
            ((label?.let { adapterFactories[it] } ?: defaultFactory)?.invoke(moshi)) as JsonAdapter<T>?

        override fun fromJson(reader: JsonReader): T? {
            val value = reader.readJsonValue() as? Map<*, *> ?: return fallbackValue
            val label = value[labelKey] as? String
            return try {
                adapterFor(label)?.fromJsonValue(value) ?: fallbackValue
            } catch (e: Exception) {
                Mlog.warn("Notification", "Unreadable ${baseType.simpleName}, using the fallback", e, "Label" to label)
                fallbackValue ?: throw e
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val label = labels.entries.firstOrNull { it.value == value.javaClass }?.key
            val adapter = adapterFor(label) ?: throw IllegalArgumentException("No adapter for ${value.javaClass}")
            val fields = (adapter.toJsonValue(value) as? Map<String, Any?>).orEmpty().toMutableMap()
            if (label != null) fields[labelKey] = label
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .toJson(writer, fields)
        }
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
