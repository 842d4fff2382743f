/*
 * Converts AdNetworkAdConfig.Native to and from a six-key JSON object, using per-field Moshi
 * adapters fetched once when the adapter is built. fromJson reads the keys in any order into local
 * nullable slots. It uses a bitmask to record whether the optional nativeVideoOnly key appeared,
 * then builds the object. That is done either with the normal constructor or with Kotlin's
 * synthetic defaults constructor, which is looked up by reflection and cached. toJson writes all
 * six keys in a fixed order, so the output includes nativeVideoOnly even when the input left it
 * out.
 */
package ir.tapsell.mediation.adnetwork

import common.util.Duration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

class AdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.Native>() {
    /**
     * The position of each key here is the index selectName returns, so index 4 is nativeVideoOnly
     * and the when branches below must match this list.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "nativeVideoOnly",
        "options")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "zoneId")
    /**
     * One Duration adapter serves both gapTime and timeout, for reading and for writing.
     */
    private val gapTimeAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "gapTime")
    private val nativeVideoOnlyAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "nativeVideoOnly")
    private val optionsAdapter: JsonAdapter<AdOptions.Native> =
        moshi.adapter(AdOptions.Native::class.java, emptySet(), "options")

    @Volatile
    private var nativeConstructor: Constructor<AdNetworkAdConfig.Native>? = null

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Native {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Duration? = null
        var timeout: Duration? = null
        // This false is only a placeholder: when the key is absent the default bit stays set, and
        // the synthetic constructor uses the class's own default instead.
        var nativeVideoOnly: Boolean? = false
        var options_: AdOptions.Native? = null
        // All 32 bits set means every defaulted parameter takes its default. Only bit 4 is ever
        // cleared here; it stands for nativeVideoOnly, the fifth constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty. A repeated key simply overwrites the
                    // earlier value.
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
                    nativeVideoOnly = nativeVideoOnlyAdapter.fromJson(reader)
                    if (nativeVideoOnly == null) {
                        throw JsonUtils.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader)
                    }
                    // Clear the default-value bit of nativeVideoOnly
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    options_ = optionsAdapter.fromJson(reader)
                    if (options_ == null) {
                        throw JsonUtils.unexpectedNull("options_", "options", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Worked mask: -1 with bit 4 (value 16) cleared is 0xffffffef, that is -17. This happens
        // only after nativeVideoOnly was read, so every argument is known and the plain
        // constructor is enough.
        return if (mask0 == 0xffffffef.toInt()) {
            AdNetworkAdConfig.Native(
                adNetwork = adNetwork ?: throw JsonUtils.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw JsonUtils.missingProperty("gapTime", "gapTime",
                    reader),
                timeout = timeout ?: throw JsonUtils.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly = nativeVideoOnly!!,
                options = options_ ?: throw JsonUtils.missingProperty("options_", "options", reader)
            )
        } else {
            // Otherwise mask0 is still -1. The synthetic constructor then takes the six values
            // plus the mask and a marker argument, and fills nativeVideoOnly from its declared
            // default.
            val localConstructor: Constructor<AdNetworkAdConfig.Native> =
                this.nativeConstructor ?: AdNetworkAdConfig.Native::class.java.getDeclaredConstructor(
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Duration::class.java,
                    Duration::class.java,
                    Boolean::class.javaPrimitiveType,
                    AdOptions.Native::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.nativeConstructor = it }
            localConstructor.newInstance(
                adNetwork ?: throw JsonUtils.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw JsonUtils.missingProperty("gapTime", "gapTime",
                    reader),
                timeout ?: throw JsonUtils.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly,
                options_ ?: throw JsonUtils.missingProperty("options_", "options", reader),
                mask0,



                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Native?) {
        // Null is refused; callers that need null output must wrap this adapter with nullSafe().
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
        writer.name("nativeVideoOnly")
        nativeVideoOnlyAdapter.toJson(writer, value_.nativeVideoOnly)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact result length: 21 characters for the prefix, 24 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Native").append(')')
    }
}
