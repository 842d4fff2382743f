/*
 * Reads and writes InAppMessageContent as a JSON object with six keys: four that go to the
 * constructor, plus "displayLocation" and "pageHeight", which are body properties. fromJson
 * collects values by key, then builds the object either directly or through the default-argument
 * constructor, depending on which constructor keys appeared. It assigns the two body properties
 * afterwards and keeps the instance's own values when their keys are absent. toJson writes all six
 * keys, so its output carries placement and height back into fromJson. The reflected constructor
 * is cached in a volatile field that later calls share.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

internal class InAppMessageContentJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageContent>() {

    /**
     * Indexes 0–3 map to constructor parameters and clear mask bits; indexes 4 and 5 map to body
     * properties and leave the mask alone.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "styles", "display_duration",
            "should_vertical_drag_dismiss", "displayLocation", "pageHeight")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableInAppMessageStyleAdapter: JsonAdapter<InAppMessageStyle?> =
        moshi.adapter(InAppMessageStyle::class.java, emptySet(), "style")
    /**
     * javaObjectType selects the boxed Long, so a JSON null reads as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "displayDuration")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "dragToDismissEnabled")
    private val positionAdapter: JsonAdapter<InAppPlacement> =
        moshi.adapter(InAppPlacement::class.java, emptySet(), "displayLocation")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pageHeight")

    @Volatile
    private var constructorRef: Constructor<InAppMessageContent>? = null

    override fun fromJson(reader: JsonReader): InAppMessageContent {
        var url: String? = null
        var style: InAppMessageStyle? = null
        var displayDuration: Long? = null
        var dragToDismissEnabled = false
        // Null here only means the key was not seen; in that case the value already on the built
        // object is kept.
        var displayLocation: InAppPlacement? = null
        var pageHeight: Int? = null
        // Bits 0–3 track "url", "styles", "display_duration" and "should_vertical_drag_dismiss" in
        // that order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    style = nullableInAppMessageStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    displayDuration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // dragToDismissEnabled is a primitive boolean, so an explicit JSON null is a
                    // missing-property error instead of the default false.
                    dragToDismissEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtils.missingProperty(
                        "dragToDismissEnabled",
                        "should_vertical_drag_dismiss",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for either body property throws here, rather than leaving the
                    // default in place.
                    displayLocation = positionAdapter.fromJson(reader) ?: throw JsonUtils.missingProperty(
                        "displayLocation",
                        "displayLocation",
                        reader
                    )
                }
                5 -> {
                    pageHeight = intAdapter.fromJson(reader) ?: throw JsonUtils.missingProperty(
                        "pageHeight",
                        "pageHeight",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        val result: InAppMessageContent
        // 0xfffffff0 means all four low bits were cleared. JSON with only "url" leaves mask0 at
        // 0xfffffffe, so the reflective path gives style and displayDuration null and the drag
        // flag false.
        if (mask0 == 0xfffffff0.toInt()) {
            result = InAppMessageContent(
                url = url,
                style = style,
                displayDuration = displayDuration,
                dragToDismissEnabled = dragToDismissEnabled)
        } else {
            // Properties missing from the JSON keep their bit in mask0 and take the class defaults
            val localConstructor: Constructor<InAppMessageContent> = this.constructorRef
                ?: InAppMessageContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    InAppMessageStyle::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            result = localConstructor.newInstance(url, style, displayDuration, dragToDismissEnabled, mask0, null)
        }
        // Runs after both construction paths. JSON without "pageHeight" leaves pageHeight at its
        // default of 0, and JSON without "displayLocation" leaves it at CENTER_MODAL.
        return result.also {
            it.displayLocation = displayLocation ?: it.displayLocation
            it.pageHeight = pageHeight ?: it.pageHeight
        }
    }

    override fun toJson(writer: JsonWriter, value_: InAppMessageContent?) {
        // Null values throw; callers that need JSON null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("url")
            this.nullableStringAdapter.toJson(writer, value_.url)
            writer.name("styles")
            this.nullableInAppMessageStyleAdapter.toJson(writer, value_.style)
            writer.name("display_duration")
            this.nullableLongAdapter.toJson(writer, value_.displayDuration)
            writer.name("should_vertical_drag_dismiss")
            this.booleanAdapter.toJson(writer, value_.dragToDismissEnabled)
            writer.name("displayLocation")
            this.positionAdapter.toJson(writer, value_.displayLocation)
            writer.name("pageHeight")
            this.intAdapter.toJson(writer, value_.pageHeight)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 41 equals the length of the fixed text.
        return buildString(41) { append("GeneratedJsonAdapter(InAppMessageContent)") }
    }
}
