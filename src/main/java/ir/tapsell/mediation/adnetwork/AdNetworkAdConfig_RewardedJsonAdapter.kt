/*
 * Converts AdNetworkAdConfig.Rewarded to and from a JSON object with five required keys, using
 * adapters that Moshi supplies once at construction. fromJson fills local nullable slots in
 * whatever order the keys arrive and ignores unknown keys. It then passes everything to the
 * constructor, failing if any key was absent. toJson emits the five keys in a fixed order. Options
 * are handled by Moshi's adapter for the ProfileState2 type.
 */
package ir.tapsell.mediation.adnetwork

import common.util.Duration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import config.ProfileState2
import com.squareup.moshi.internal.Util as JsonUtils

class AdNetworkAdConfig_RewardedJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.Rewarded>() {
    /**
     * Each index selectName returns refers to this list, and the when branches in fromJson depend
     * on that order.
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
     * The same Duration adapter handles both gapTime and timeout.
     */
    private val gapTimeAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "gapTime")
    private val optionsAdapter: JsonAdapter<ProfileState2> =
        moshi.adapter(ProfileState2::class.java, emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Rewarded {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        var options_: ProfileState2? = null
        // Key order in the input does not matter. A duplicated key leaves its last value, and an
        // unknown key is skipped with its whole value.
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // Distinguishes a present null, reported here by unexpectedNull, from a
                    // missing key, reported after the loop by missingProperty.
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
        // The missingProperty checks run in argument order, so with adNetwork and options both
        // absent the error names adNetwork.
        return AdNetworkAdConfig.Rewarded(
            adNetwork = adNetwork ?: throw JsonUtils.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonUtils.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonUtils.missingProperty("timeout", "timeout", reader),
            options = options_ ?: throw JsonUtils.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Rewarded?) {
        // Null input throws; nullable output requires wrapping the adapter with nullSafe().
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
     * Capacity 48 equals the result length: 21 for the prefix, 26 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Rewarded").append(')')
    }
}
