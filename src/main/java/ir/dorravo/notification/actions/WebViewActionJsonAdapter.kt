/*
 * Reads and writes WebViewAction as a JSON object whose url key maps to webUrl. Because webUrl has
 * a default, fromJson uses a one-bit mask to record whether url was present. If it was, fromJson
 * calls the constructor directly. If not, it calls a cached reflected constructor that applies the
 * default.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

/**
 * @suppress
 */
class WebViewActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebViewAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "webUrl",
            )

    /**
     * Stored after the first object without url and reused afterwards; volatile so other threads
     * see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<WebViewAction>? = null

    override fun fromJson(reader: JsonReader): WebViewAction {
        var webUrl: String? = null
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    webUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFE is -1 with bit 0 cleared, meaning the url key was read, even if its value was
        // null.
        return if (mask == 0xFFFFFFFE.toInt()) {
            WebViewAction(
                webUrl,
            )
        } else {
            val localConstructor =
                constructorRef ?: WebViewAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also {
                        constructorRef = it
                    }

            // The mask is still -1 here, so bit 0 is set and webUrl falls back to its default of
            // null.
            return localConstructor.newInstance(
                webUrl,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: WebViewAction?,
    ) {
        // Throws for a null value; a non-null value always gets a url key, null or not.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.webUrl)
        writer.endObject()
    }

    override fun toString(): String = ActionStrings.getString(35, "GeneratedJsonAdapter(WebViewAction)", "toString(...)")
}
