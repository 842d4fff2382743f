/*
 * Converts InAppMessageAction to and from a JSON object with the keys "id", "close" and "action",
 * handing each value to a Moshi adapter for its type. fromJson reads keys in any order and skips
 * unknown ones. It clears one bit in a mask for each known key it sees, then either calls the
 * constructor directly or goes through the reflective default-argument constructor, so that absent
 * keys take the class defaults. toJson writes all three keys. The reflected constructor is looked
 * up once and kept in a volatile field that later calls reuse.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.notification.actions.ActionHandler
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

internal class InAppMessageActionJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageAction>() {

    /**
     * The key order here fixes the indexes that selectName returns: 0, 1 and 2 match the when
     * branches in fromJson, and -1 means any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "close", "action")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This adapter is for a non-null Boolean, so a JSON null under "close" comes back as null and
     * fromJson turns it into a missing-property error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "closing")
    private val nullableActionAdapter: JsonAdapter<ActionHandler?> =
        moshi.adapter(ActionHandler::class.java, emptySet(), "action")

    /**
     * Volatile makes a constructor found by one thread visible to the others; if two threads race,
     * both do the same lookup and one result overwrites the other.
     */
    @Volatile
    private var constructorRef: Constructor<InAppMessageAction>? = null

    override fun fromJson(reader: JsonReader): InAppMessageAction {
        var id: String? = null
        var closing = false
        var action: ActionHandler? = null
        // Starts with every bit set; "id" clears bit 0, "close" clears bit 1 and "action" clears
        // bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value must be skipped so that the reader is left at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null is not accepted here, because closing cannot be null.
                    closing = booleanAdapter.fromJson(reader) ?: throw JsonUtils.missingProperty(
                        "closing",
                        "close",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    action = nullableActionAdapter.fromJson(reader);
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0–2 are all cleared, so every key was present. JSON with only "id"
        // and "close" leaves mask0 at 0xfffffffc, which sends control to the else branch so that
        // action takes its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return InAppMessageAction(
                id = id,
                closing = closing,
                action = action
            )
        } else {
            // Properties missing from the JSON keep their bit in mask0 and take the class defaults
            val localConstructor: Constructor<InAppMessageAction> = this.constructorRef
                ?: InAppMessageAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    ActionHandler::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(id, closing, action, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InAppMessageAction?) {
        // Null values are rejected here rather than written as JSON null, so callers that need
        // null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Every key is always named; whether a null value is then emitted depends on the
            // writer's serializeNulls setting.
            writer.name("id")
            this.nullableStringAdapter.toJson(writer, value_.id)
            writer.name("close")
            this.booleanAdapter.toJson(writer, value_.closing)
            writer.name("action")
            this.nullableActionAdapter.toJson(writer, value_.action)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 40 equals the length of the fixed text.
        return buildString(40) { append("GeneratedJsonAdapter(InAppMessageAction)") }
    }
}
