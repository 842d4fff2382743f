/*
 * Reads and writes InAppMessageStyle as a JSON object with two optional boolean keys. fromJson
 * reads both keys, skipping others, and clears one bit in a mask for each key found. It then calls
 * the constructor directly or goes through the default-argument constructor using that mask.
 * toJson writes both keys, and the reflected constructor is cached for reuse.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

internal class InAppMessageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageStyle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("remove_height_margin", "remove_width_margin")
    /**
     * A single nullable Boolean adapter serves both keys, since both properties have the same
     * type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removeHeightMargin")

    @Volatile
    private var constructorRef: Constructor<InAppMessageStyle>? = null

    override fun fromJson(reader: JsonReader): InAppMessageStyle {
        var removeHeightMargin: Boolean? = null
        var removeWidthMargin: Boolean? = null
        // Bit 0 tracks "remove_height_margin" and bit 1 tracks "remove_width_margin".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    removeHeightMargin = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    removeWidthMargin = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. {"remove_width_margin": true} leaves mask0 at
        // 0xfffffffe, so the reflective path runs and removeHeightMargin takes its default of
        // null, the same result as an explicit null.
        if (mask0 == 0xfffffffc.toInt()) {
            return InAppMessageStyle(
                removeHeightMargin = removeHeightMargin,
                removeWidthMargin = removeWidthMargin
            )
        } else {
            // Properties missing from the JSON keep their bit in mask0 and take the class defaults
            val localConstructor: Constructor<InAppMessageStyle> = this.constructorRef
                ?: InAppMessageStyle::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask selects which arguments the constructor replaces with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(removeHeightMargin, removeWidthMargin, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InAppMessageStyle?) {
        // Null values throw rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("remove_height_margin")
            this.nullableBooleanAdapter.toJson(writer, value_.removeHeightMargin)
            writer.name("remove_width_margin")
            this.nullableBooleanAdapter.toJson(writer, value_.removeWidthMargin)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 39 equals the length of the fixed text.
        return buildString(39) { append("GeneratedJsonAdapter(InAppMessageStyle)") }
    }
}
