/*
 * Reads and writes Waterfall as a JSON object with Moshi. fromJson matches each key against
 * options by index, fills four nullable locals through the delegate adapters and skips unknown
 * keys. It then requires all four values before building the object. toJson writes the fields in
 * the fixed order id, zoneId, type, waterfall. The delegate adapters are created once from the
 * Moshi instance and reused on every call.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.Types as MoshiTypes

class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {
    /**
     * Each name's index here is the selectName result that fromJson handles: 0 id, 1 zoneId, 2
     * type, 3 waterfall, so reordering this list breaks that mapping.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "zoneId", "type", "waterfall")

    /**
     * Shared by id and zoneId; the "id" argument is only the field name used in error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, emptySet(), "type")

    /**
     * The parameterized MutableList<AdNetworkAdConfig> type makes Moshi look up the element
     * adapter for AdNetworkAdConfig.
     */
    val waterfallAdapter: JsonAdapter<MutableList<AdNetworkAdConfig>> = moshi.adapter(
        MoshiTypes.newParameterizedType(
            MutableList::class.java,
            AdNetworkAdConfig::class.java
        ), emptySet(), "waterfall"
    )

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Waterfall)") }

    override fun fromJson(reader: JsonReader): Waterfall {
        var id: String? = null
        var zoneId: String? = null
        var type: AdType? = null
        var waterfall: MutableList<AdNetworkAdConfig>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An explicit JSON null for any known field throws unexpectedNull instead of leaving
            // the local unset.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("id", "id", reader)
                1 -> zoneId =
                    stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("zoneId", "zoneId", reader)

                2 -> type = adTypeAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                3 -> waterfall = waterfallAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("waterfall", "waterfall", reader)

                -1 -> {
                    // The key is not in options, so both the name and its whole value are skipped
                    // to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and throws missingProperty here; a
        // duplicate key keeps its last value.
        if (id == null) {
            throw JsonUtils.missingProperty("id", "id", reader)
        }
        if (zoneId == null) {
            throw JsonUtils.missingProperty("zoneId", "zoneId", reader)
        }
        if (type == null) {
            throw JsonUtils.missingProperty("type", "type", reader)
        }
        if (waterfall == null) {
            throw JsonUtils.missingProperty("waterfall", "waterfall", reader)
        }
        return Waterfall(waterfall, type, id, zoneId)
    }

    override fun toJson(writer: JsonWriter, value: Waterfall?) {
        if (value == null) {
            // Null is rejected here; an adapter wrapped with nullSafe() writes null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("type")
        adTypeAdapter.toJson(writer, value.type)
        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)
        writer.endObject()
    }
}
