/*
 * Moshi adapter that turns a JSON object into an AdFillInfo and back. Each property has its own
 * delegate adapter, fetched once from the Moshi instance. fromJson matches each key against a
 * fixed name table and keeps the value in a local variable. It builds the data class only after
 * the whole object has been read. toJson writes all nine properties in declaration order.
 */
package ir.tapsell.mediation.ad

import config.ProfileState2 as AdOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.adnetwork.AdNetwork
import com.squareup.moshi.internal.Util as JsonUtils
import common.util.Duration

/**
 * Delegate adapters are looked up when the adapter is constructed, so a Moshi instance with no
 * adapter for one of these types fails here rather than on the first parse.
 */
class AdFillInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdFillInfo>() {
    private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
        moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")
    private val latencyAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "requestResponseLatency")
    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(
        AdOptions::class.java, emptySet(), "options"
    )
    private val adTypeAdapter: JsonAdapter<AdType> =
        moshi.adapter(AdType::class.java, emptySet(), "type")
    /**
     * Key table for selectName: each name's position is the index that the when branches in
     * fromJson match on, so reordering these strings means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("requestId", "zoneId", "waterfallId", "type", "adNetwork", "subNetwork", "requestResponseLatency", "connectionType", "options")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    /**
     * subNetwork gets its own nullable adapter because it is the only nullable AdFillInfo
     * property; a JSON null leaves it null instead of throwing.
     */
    private val subNetworkAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subNetwork")
    /**
     * Shared by requestId, zoneId and waterfallId, even though it is created under the requestId
     * name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")

    /**
     * Required properties start as null in local variables. An explicit JSON null throws
     * unexpectedNull at once, while a key that never appears leaves its local null and throws
     * missingProperty after the object ends. For example, {"requestId":"r1"} gets through the loop
     * and then fails on zoneId. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AdFillInfo {
        var requestId: String? = null
        var zoneId: String? = null
        var waterfallId: String? = null
        var type: AdType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Duration? = null
        var connectionType: ConnectionType? = null
        var options: AdOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> requestId = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("requestId", "requestId", reader)
                1 -> zoneId = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("zoneId", "zoneId", reader)
                2 -> waterfallId = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("waterfallId", "waterfallId", reader)
                3 -> type = this.adTypeAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("type", "type", reader)
                4 -> adNetwork = this.adNetworkAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("adNetwork", "adNetwork", reader)
                // No null check here: a JSON null and a missing subNetwork both give null.
                5 -> subNetwork = this.subNetworkAdapter.fromJson(reader)
                6 -> requestResponseLatency = this.latencyAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader
                    )
                7 -> connectionType = this.connectionTypeAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("connectionType", "connectionType", reader)
                8 -> options = this.optionsAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // The elvis checks run in constructor argument order, so when several properties are
        // missing, the error names the first one in that order.
        return AdFillInfo(
            requestId
                ?: throw JsonUtils.missingProperty("requestId", "requestId", reader),
            zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
            waterfallId
                ?: throw JsonUtils.missingProperty("waterfallId", "waterfallId", reader),
            type ?: throw JsonUtils.missingProperty("type", "type", reader),
            adNetwork ?: throw JsonUtils.missingProperty("adNetwork", "adNetwork", reader),
            subNetwork,
            requestResponseLatency ?: throw JsonUtils.missingProperty(
                "requestResponseLatency",
                "requestResponseLatency",
                reader
            ),
            connectionType
                ?: throw JsonUtils.missingProperty("connectionType", "connectionType", reader),
            options ?: throw JsonUtils.missingProperty("options_", "options", reader)
        )
    }

    /**
     * Writes every property, including a null subNetwork; whether that null entry appears depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AdFillInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("type")
        adTypeAdapter.toJson(writer, value_.type)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        latencyAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Fixed label for debugging output; 32 is only the builder's starting capacity.
     */
    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("AdFillInfo").append(')') }
}
