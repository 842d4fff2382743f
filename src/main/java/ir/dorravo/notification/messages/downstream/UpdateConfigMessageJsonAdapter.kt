/*
 * Reads and writes UpdateConfigMessage as a JSON object with an "update" string-to-string map and
 * a "remove" string list. Reading records each key it sees in a bitmask. If both keys appeared, it
 * calls the plain constructor; otherwise it uses a cached reflective constructor that fills
 * defaults for the missing fields.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpdateConfigMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfigMessage>() {
    /**
     * selectName returns 0 for "update" and 1 for "remove", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update", "remove")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "updateValues")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "removeValues")

    @Volatile
    private var constructorRef: Constructor<UpdateConfigMessage>? = null

    override fun fromJson(reader: JsonReader): UpdateConfigMessage {
        var updateValuesOrig: Map<String, String>? = null
        var removeValuesOrig: List<String>? = null
        // All bits start set, and reading a field clears its bit, so any bit still set marks a
        // parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, and a repeated key overwrites
                    // the earlier value.
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of counting as absent.
                    val v = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateValues", "update", reader)
                    updateValuesOrig = v; mask0 = mask0 and -2
                }
                1 -> {
                    val v = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removeValues", "remove", reader)
                    removeValuesOrig = v; mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both clear, so both values are non-null here. If only "update"
        // is present, the mask is -2, which takes the reflective path.
        if (mask0 == -4) return UpdateConfigMessage(updateValuesOrig!!, removeValuesOrig!!)
        // The constructor is cached here so the reflective lookup normally runs only once.
        val localConstructor = constructorRef ?: UpdateConfigMessage::class.java.getDeclaredConstructor(
            Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(updateValuesOrig, removeValuesOrig, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UpdateConfigMessage?) {
        // Null values need the adapter wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("update"); mapOfStringStringAdapter.toJson(writer, value.updateValues)
        writer.name("remove"); listOfStringAdapter.toJson(writer, value.removeValues)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(UpdateConfigMessage)") }
}
