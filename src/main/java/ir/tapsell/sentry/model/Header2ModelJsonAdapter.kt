/*
 * Reads and writes Header2Model JSON with the keys "type" and "content_type", and fills any absent
 * key from the model's defaults. A bit mask records which keys were read. When a key is missing,
 * the model is built through the constructor that takes that mask, and the constructor is cached
 * after its first lookup. Unknown keys are skipped, and an explicit JSON null throws.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

internal class Header2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Header2Model>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile so that a constructor found on one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Header2Model>? = null

    override fun fromJson(reader: JsonReader): Header2Model {
        var type: String? = null
        var contentType: String? = null
        // Every bit starts set: bit 0 stands for type and bit 1 for contentType, and a bit still
        // set asks for that field's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("contentType", "content_type", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read, so the defaults constructor is not needed.
        if (mask == -4) {
            return Header2Model(type = type as String, contentType = contentType as String)
        }
        // Example: if only "type" was read, the mask is -3 with bit 1 still set, so contentType
        // becomes "application/json".
        val localConstructor = constructorRef ?: Header2Model::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonUtils.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Fields that were not read go in as null and are replaced by their defaults; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(type, contentType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Header2Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Header2Model").append(')')
    }
}
