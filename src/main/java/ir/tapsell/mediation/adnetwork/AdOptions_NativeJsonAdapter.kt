/*
 * Reads and writes AdOptions.Native as a JSON object with one optional autoPlay key. fromJson uses
 * a bitmask to record whether autoPlay appeared. If it did, fromJson calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection once
 * and cached, so the class's own default applies.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

class AdOptions_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<AdOptions.Native>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("autoPlay")
    private val autoPlayAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "autoPlay")

    @Volatile
    private var optionsConstructor: Constructor<AdOptions.Native>? = null

    override fun fromJson(reader: JsonReader): AdOptions.Native {
        reader.beginObject()
        var autoPlay: Boolean? = false
        // Bit 0 stands for autoPlay, the only parameter, and -1 leaves that bit set, meaning "use
        // the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    autoPlay = autoPlayAdapter.fromJson(reader)
                    if (autoPlay == null) {
                        throw JsonUtils.unexpectedNull("autoPlay", "autoPlay", reader)
                    }
                    // Clear the default-value bit of autoPlay
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked mask: -1 with bit 0 cleared is 0xfffffffe, that is -2. This occurs only after
        // autoPlay was read, so autoPlay is non-null here.
        return if (mask0 == 0xfffffffe.toInt()) {
            AdOptions.Native(autoPlay = autoPlay!!)
        } else {
            // Reached for an empty object or one with only unknown keys. The placeholder false is
            // passed but ignored, because bit 0 is still set.
            val localConstructor: Constructor<AdOptions.Native> =
                this.optionsConstructor ?: AdOptions.Native::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.optionsConstructor = it }
            localConstructor.newInstance(
                autoPlay,
                mask0,



                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdOptions.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autoPlay")
        autoPlayAdapter.toJson(writer,value_.autoPlay)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: a 21-character prefix, 16 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AdOptions.Native").append(')') }
}
