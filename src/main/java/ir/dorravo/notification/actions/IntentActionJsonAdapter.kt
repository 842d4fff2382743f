/*
 * Converts IntentAction to and from a JSON object with the keys uri, action, category,
 * market_package_name and resolvers. fromJson accepts the keys in any order, skips unknown ones,
 * and records in a bit mask which keys it saw. If all five appear, it calls the public
 * constructor. Otherwise it calls a reflected constructor that fills in defaults and caches that
 * constructor. toJson always writes all five keys, including null values.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.Types as MoshiTypes
import java.lang.reflect.Constructor

/**
 * @suppress
 */
class IntentActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IntentAction>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson
     * depend on this order. For example, "category" is 2 and fills categories.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uri",
            "action",
            "category",
            "market_package_name",
            "resolvers",
        )

    /**
     * Shared by uri, action and market_package_name, and reads a JSON null as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "data",
            )

    /**
     * Reads category and resolvers as nullable lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi
            .adapter(
                MoshiTypes.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ),
                emptySet(),
                "categories",
            )

    /**
     * Filled by the first fromJson call that lacks a key and reused afterwards; volatile so a
     * constructor stored on one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<IntentAction>? = null

    override fun fromJson(reader: JsonReader): IntentAction {
        var data: String? = null
        var action: String? = null
        var categories: List<String>? = null
        var marketPackageName: String? = null
        var resolvers: List<String>? = null
        // Starts with every bit set. Bit n is cleared when key n is read, even if its value is
        // null, so an explicit null overrides a default.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed in full so the reader stays positioned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    categories = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    marketPackageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    resolvers = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 is -1 with the low five bits cleared, which means all five keys were read.
        return if (mask == 0xFFFFFFE0.toInt()) {
            IntentAction(
                data,
                action,
                categories,
                marketPackageName,
                resolvers,
            )
        } else {
            // At least one key was absent. The lookup matches the constructor Kotlin generates for
            // default arguments: the five fields, an int mask and a DefaultConstructorMarker.
            val localConstructor = constructorRef ?: IntentAction::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also {
                    constructorRef = it
                }

            // Each set mask bit tells that constructor to use the default for that parameter. For
            // example, JSON with only uri and action gives mask 0xFFFFFFFC, so categories,
            // marketPackageName and resolvers take IntentAction's defaults.
            return localConstructor.newInstance(
                data,
                action,
                categories,
                marketPackageName,
                resolvers,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: IntentAction?,
    ) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("category")
        nullableListOfStringAdapter.toJson(writer, value.categories)
        writer.name("market_package_name")
        nullableStringAdapter.toJson(writer, value.marketPackageName)
        writer.name("resolvers")
        nullableListOfStringAdapter.toJson(writer, value.resolvers)
        writer.endObject()
    }

    override fun toString(): String = ActionStrings.getString(34, "GeneratedJsonAdapter(IntentAction)", "toString(...)")
}
