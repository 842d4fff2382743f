/*
 * Converts WaterfallResponse.PreRoll to and from a JSON object with the keys waterfallId and
 * waterfall, using Moshi. The constructor asks the given Moshi once for a String adapter and a
 * List<RawAdNetworkAdConfig.PreRoll> adapter, and both fromJson and toJson hand each field to
 * them. Reading accepts the two keys in any order and skips unknown ones. It builds the object
 * only after the closing brace. Writing emits waterfallId first, then waterfall.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import text.StringDecoder
import com.squareup.moshi.Types as MoshiTypes

class WaterfallResponse_PreRollJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterfallResponse.PreRoll>() {
    /**
     * Each key's position here is what selectName returns below: 0 for waterfallId, 1 for
     * waterfall, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "waterfallId")

    private val listAdapter: JsonAdapter<List<RawAdNetworkAdConfig.PreRoll>> =
        moshi.adapter(
            MoshiTypes.newParameterizedType(
                List::class.java,
                RawAdNetworkAdConfig.PreRoll::class.java
            ), emptySet(), "waterfall"
        )

    override fun fromJson(reader: JsonReader): WaterfallResponse.PreRoll {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.PreRoll>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one, and an explicit
            // JSON null throws at once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                    if (waterfallId == null) throw JsonUtils.unexpectedNull("waterfallId", "waterfallId", reader)
                }
                1 -> {
                    waterfall = listAdapter.fromJson(reader)
                    if (waterfall == null) throw JsonUtils.unexpectedNull("waterfall", "waterfall", reader)
                }
                -1 -> {
                    // The unknown name and its whole value are consumed, including any nested
                    // object or array, so the next hasNext and selectName start at the following
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a key that never appeared is reported through
        // missingProperty, which is separate from the unexpectedNull errors above.
        if (waterfallId == null) throw JsonUtils.missingProperty("waterfallId", "waterfallId", reader)
        if (waterfall == null) throw JsonUtils.missingProperty("waterfall", "waterfall", reader)
        return WaterfallResponse.PreRoll(waterfallId, waterfall)
    }

    override fun toJson(writer: JsonWriter, value_: WaterfallResponse.PreRoll?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("waterfall")
        listAdapter.toJson(writer, value_.waterfall)
        writer.endObject()
    }

    override fun toString(): String {
        return StringDecoder.decode(47, "GeneratedJsonAdapter(WaterfallResponse.PreRoll)")
    }
}
