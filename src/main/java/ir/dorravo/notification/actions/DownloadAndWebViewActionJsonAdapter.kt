/*
 * Converts DownloadAndWebViewAction to and from a six-key JSON object. fromJson reads each key
 * with the child adapter for its type and skips unknown keys. It also clears a mask bit for every
 * defaulted property it sees. The mask then picks either the plain constructor or a reflectively
 * cached synthetic one that fills in defaults. toJson names all six keys in a fixed order.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ir.dorravo.utils.common.Time
import java.lang.reflect.Constructor

internal class DownloadAndWebViewActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadAndWebViewAction>() {

    /**
     * Each key's position is the index selectName returns, and the when branches below depend on
     * those indices.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "url",
            "dl_url",
            "package_name",
            "open_immediate",
            "notif_title",
            "time_to_install"
        )

    /**
     * Accepts JSON null and serves both url and notif_title, while stringAdapter serves the two
     * required keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "webUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "downloadUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "openImmediate")

    private val nullableTimeAdapter: JsonAdapter<Time?> =
        moshi.adapter(Time::class.java, emptySet(), "timeToInstall")

    /**
     * Looked up on the first fromJson call that needs defaults, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadAndWebViewAction>? = null

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(DownloadAndWebViewAction)") }

    override fun fromJson(reader: JsonReader): DownloadAndWebViewAction {
        // All bits start set, and bit i matches constructor parameter i; only bits 0, 3, 4 and 5
        // are ever cleared.
        var mask = -1
        var webUrl: String? = null
        var downloadUrl: String? = null
        var packageName: String? = null
        var openImmediate = false
        var fileTitle: String? = null
        var timeToInstall: Time? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    webUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // An explicit null fails here, but a missing dl_url or package_name only fails
                // after the object ends, through missingProperty.
                1 -> downloadUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downloadUrl", "dl_url", reader)

                2 -> packageName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packageName", "package_name", reader)

                3 -> {
                    openImmediate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openImmediate", "open_immediate", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    fileTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    timeToInstall = nullableTimeAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == -58) {
            return DownloadAndWebViewAction(
                webUrl = webUrl,
                downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "dl_url", reader),
                packageName = packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
                openImmediate = openImmediate,
                fileTitle = fileTitle,
                timeToInstall = timeToInstall
            )
        } else {
            // Some defaults are needed: go through the synthetic constructor taking the mask
            var localConstructor: Constructor<DownloadAndWebViewAction>? = constructorRef
            if (localConstructor == null) {
                // The types are the six property types, then the int mask, then a marker type
                // whose argument newInstance passes as null.
                val paramTypes = arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Time::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                localConstructor =
                    DownloadAndWebViewAction::class.java.getDeclaredConstructor(*paramTypes)
                constructorRef = localConstructor
            }
            // Example: with only dl_url, package_name and url present, mask is -2. Bits 3, 4 and 5
            // stay set, so the class defaults replace the false and null placeholders passed for
            // those three.
            return localConstructor.newInstance(
                webUrl,
                downloadUrl ?: throw Util.missingProperty("downloadUrl", "dl_url", reader),
                packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
                openImmediate,
                fileTitle,
                timeToInstall,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadAndWebViewAction?) {
        // Null throws instead of writing JSON null, and nullSafe() covers that case. Whether null
        // fields appear in the output depends on the writer's serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.webUrl)
        writer.name("dl_url")
        stringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("open_immediate")
        booleanAdapter.toJson(writer, value_.openImmediate)
        writer.name("notif_title")
        nullableStringAdapter.toJson(writer, value_.fileTitle)
        writer.name("time_to_install")
        nullableTimeAdapter.toJson(writer, value_.timeToInstall)
        writer.endObject()
    }
}
