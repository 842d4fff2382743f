/*
 * Reads and writes DownloadAppAction as a JSON object with five keys. fromJson reads each known
 * key with its type's child adapter, skips the rest, and records in a bit mask which defaulted
 * properties appeared. After the object closes, the mask picks either the plain constructor or a
 * reflectively cached one that applies class defaults. toJson always names the same five keys in
 * order.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ir.dorravo.utils.common.Time
import java.lang.reflect.Constructor

class DownloadAppActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadAppAction>() {

    /**
     * The position of each key is the index selectName returns, which the when branches rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "dl_url",
            "package_name",
            "open_immediate",
            "notif_title",
            "time_to_install"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "downloadUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "openImmediate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fileTitle")

    private val nullableTimeAdapter: JsonAdapter<Time?> =
        moshi.adapter(Time::class.java, emptySet(), "timeToInstall")

    /**
     * Filled on the first fromJson call that needs defaults, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadAppAction>? = null

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(DownloadAppAction)") }

    override fun fromJson(reader: JsonReader): DownloadAppAction {
        // Bit i matches constructor parameter i. Only bits 2, 3 and 4, for the defaulted
        // properties, are ever cleared, and a bit still set means use the default.
        var mask = -1
        var downloadUrl: String? = null
        var packageName: String? = null
        // The false here is only a placeholder: if open_immediate is missing, bit 2 stays set and
        // the class default true is applied instead.
        var openImmediate = false
        var fileTitle: String? = null
        var timeToInstall: Time? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for a required key fails here, while a key that never appears
                // fails later via missingProperty.
                0 -> downloadUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downloadUrl", "dl_url", reader)

                1 -> packageName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packageName", "package_name", reader)

                2 -> {
                    openImmediate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openImmediate", "open_immediate", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    fileTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    timeToInstall = nullableTimeAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == -29) {
            return DownloadAppAction(
                downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "dl_url", reader),
                packageName = packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
                openImmediate = openImmediate,
                fileTitle = fileTitle,
                timeToInstall = timeToInstall
            )
        } else {
            // Some defaults are needed: go through the synthetic constructor taking the mask
            var localConstructor: Constructor<DownloadAppAction>? = constructorRef
            if (localConstructor == null) {
                val paramTypes = arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Time::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                localConstructor = DownloadAppAction::class.java.getDeclaredConstructor(*paramTypes)
                constructorRef = localConstructor
            }
            // Example: JSON with only dl_url, package_name and notif_title clears bit 3 alone,
            // giving mask -9. Bits 2 and 4 remain set, so openImmediate becomes true and
            // timeToInstall null.
            return localConstructor.newInstance(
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

    /**
     * A null value throws rather than writing JSON null; use nullSafe() for nullable positions.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadAppAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
