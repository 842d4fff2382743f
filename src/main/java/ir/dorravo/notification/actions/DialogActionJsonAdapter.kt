/*
 * Moshi adapter for DialogAction that reads the five JSON keys into locals, then builds the
 * object. It uses the primary constructor when every defaulted key was present, or else Kotlin's
 * defaults constructor, found by reflection and cached. A bit mask records which defaulted
 * parameters were seen, so the missing ones get their declared defaults. Writing emits all five
 * keys in declaration order.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.notification.messages.downstream.NotificationButton
import com.squareup.moshi.Types as MoshiTypes
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

internal class DialogActionJsonAdapter(moshi: Moshi) : JsonAdapter<DialogAction>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "icon", "buttons", "inputs")

    /**
     * One nullable String adapter serves title, content and icon; "title" is only the field name
     * Moshi uses in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfNotificationButtonAdapter: JsonAdapter<List<NotificationButton>> =
        moshi.adapter(
            MoshiTypes.newParameterizedType(
                List::class.java,
                NotificationButton::class.java
            ),
            emptySet(), "buttons"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        MoshiTypes.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "inputs"
    )

    @Volatile
    private var constructorRef: Constructor<DialogAction>? = null
    override fun toString(): String = "GeneratedJsonAdapter(DialogAction)"

    override fun fromJson(reader: JsonReader): DialogAction {
        // Starts with all bits set. Bits 0x4, 0x8 and 0x10 stand for the defaulted parameters
        // icon, buttons and inputs (positions 2, 3, 4). A set bit tells the defaults constructor
        // to use the default, so each bit is cleared once its key is read.
        var bitOfConstructor = -1
        reader.beginObject()

        var title: String? = null
        var content: String? = null
        var iconUrl: String? = null
        var buttons: List<NotificationButton>? = null
        var inputs: List<String>? = null

        // A repeated key is not rejected: the later value overwrites the earlier one. A missing
        // title or content stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> content = nullableStringAdapter.fromJson(reader)

                2 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    bitOfConstructor = bitOfConstructor and 0x4.inv()
                }

                3 -> {
                    // An explicit null for buttons or inputs throws, since their types are
                    // non-null; a missing key is allowed and falls back to emptyList().
                    buttons = listOfNotificationButtonAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull(
                            "buttons",
                            "buttons",
                            reader
                        )
                    bitOfConstructor = bitOfConstructor and 0x8.inv()
                }

                4 -> {
                    inputs = listOfStringAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull("inputs", "inputs", reader)
                    bitOfConstructor = bitOfConstructor and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // If all three defaulted keys are present, the mask is -1 & ~0x1C = 0xFFFFFFE3, which
        // takes the direct call; the casts hold because both lists were then assigned non-null.
        // With only title, content and icon present, the mask is 0xFFFFFFFB: bits 0x8 and 0x10
        // remain set, so buttons and inputs become empty lists.
        return if (bitOfConstructor == 0xFFFFFFE3.toInt()) {
            DialogAction(
                title,
                content,
                iconUrl,
                buttons as List<NotificationButton>,
                inputs as List<String>
            )
        } else {
            // The signature is the five parameters plus the int mask and the default-constructor
            // marker, matching Kotlin's defaults constructor; the trailing null is the marker
            // argument.
            val localConstructor: Constructor<DialogAction> = constructorRef ?: DialogAction::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(title, content, iconUrl, buttons, inputs, bitOfConstructor, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("buttons")
        listOfNotificationButtonAdapter.toJson(writer, value_.buttons)
        writer.name("inputs")
        listOfStringAdapter.toJson(writer, value_.inputs)

        writer.endObject()
    }
}
