/*
 * Converts AdNetworkAdConfig.PreRoll to and from a five-key JSON object, using field adapters
 * fetched once from Moshi. fromJson collects the keys in any order, skips unknown ones and calls
 * the constructor directly, because every field is required and this adapter tracks no default
 * bits. toJson writes the same five keys in a fixed order. The options field goes through the
 * adapter Moshi supplies for the ProfileState2 type, not for any concrete type that implements it.
 */
package ir.tapsell.mediation.adnetwork

import common.util.Duration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import config.ProfileState2
import com.squareup.moshi.internal.Util as JsonUtils

class AdNetworkAdConfig_PreRollJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.PreRoll>() {
    /**
     * The positions in this list are the indexes matched by the when branches in fromJson, so
     * reordering one without the other swaps fields.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "options")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "zoneId")
    /**
     * Shared by gapTime and timeout, which are both Duration values.
     */
    private val gapTimeAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "gapTime")
    private val optionsAdapter: JsonAdapter<ProfileState2> =
        moshi.adapter(ProfileState2::class.java, emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.PreRoll {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options_: ProfileState2? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
        // unlisted key is skipped together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // A JSON null that is present throws unexpectedNull at once; an absent key is
                    // caught below by missingProperty.
                    if (adNetwork == null) {
                        throw JsonUtils.unexpectedNull("adNetwork", "adNetwork", reader)
                    }
                }
                1 -> {
                    zoneId = zoneIdAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw JsonUtils.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }
                2 -> {
                    gapTime = gapTimeAdapter.fromJson(reader)
                    if (gapTime == null) {
                        throw JsonUtils.unexpectedNull("gapTime", "gapTime", reader)
                    }
                }
                3 -> {
                    timeout = gapTimeAdapter.fromJson(reader)
                    if (timeout == null) {
                        throw JsonUtils.unexpectedNull("timeout", "timeout", reader)
                    }
                }
                4 -> {
                    options_ = optionsAdapter.fromJson(reader)
                    if (options_ == null) {
                        throw JsonUtils.unexpectedNull("options_", "options", reader)
                    }
                }
            }
        }
        reader.endObject()
        // All five fields must have been read. The first missing one in argument order throws, so
        // an object lacking both zoneId and timeout reports zoneId.
        return AdNetworkAdConfig.PreRoll(
            adNetwork = adNetwork ?: throw JsonUtils.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonUtils.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonUtils.missingProperty("timeout", "timeout", reader),
            options = options_ ?: throw JsonUtils.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.PreRoll?) {
        // Writing null is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        gapTimeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        gapTimeAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Capacity 47 matches the built string: 21 prefix characters, 25 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.PreRoll").append(')')
    }
}
