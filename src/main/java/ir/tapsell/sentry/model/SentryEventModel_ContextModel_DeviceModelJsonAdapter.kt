/*
 * Converts the device section between JSON and DeviceModel, mapping snake_case keys such as
 * memory_size and screen_dpi to camelCase properties. Twelve of the thirteen properties are
 * optional. simulator is the one required value, and fromJson throws if it is null or never
 * appears. Eight string fields share stringAdapter, and memorySize and freeMemory share the Long
 * adapter. toJson writes the snake_case names back in option order, so a read-then-write round
 * trip keeps the key names.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SentryEventModel_ContextModel_DeviceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.DeviceModel>() {
    /**
     * Indices follow this list: 6 is "memory_size", 9 is "simulator" and 12 is
     * "screen_resolution". The branch numbers in fromJson and the names written in toJson must
     * agree with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "model", "family",
            "architecture", "manufacturer", "orientation", "memory_size", "free_memory",
            "low_memory", "simulator", "screen_density", "screen_dpi", "screen_resolution")

    /**
     * The field name passed to moshi.adapter only shows up in error messages. This one instance
     * reads and writes brand, model, family, architecture, manufacturer, orientation, screenDpi
     * and screenResolution.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "brand")

    private val memorySizeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "memorySize")

    /**
     * lowMemory uses the boxed Boolean adapter and may be null, while simulatorAdapter below uses
     * the primitive type and must produce a value.
     */
    private val lowMemoryAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "lowMemory")

    private val simulatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "simulator")

    private val screenDensityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "screenDensity")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.DeviceModel {
        reader.beginObject()
        var brand: String? = null
        var model: String? = null
        var family: String? = null
        var architecture: String? = null
        var manufacturer: String? = null
        var orientation: String? = null
        var memorySize: Long? = null
        var freeMemory: Long? = null
        var lowMemory: Boolean? = null
        // simulator is held as Boolean? here, though the model needs a Boolean, so that "not seen
        // yet" stays distinguishable until the check at construction.
        var simulator: Boolean? = null
        var screenDensity: Int? = null
        var screenDpi: String? = null
        var screenResolution: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                1 -> model = stringAdapter.fromJson(reader)
                2 -> family = stringAdapter.fromJson(reader)
                3 -> architecture = stringAdapter.fromJson(reader)
                4 -> manufacturer = stringAdapter.fromJson(reader)
                5 -> orientation = stringAdapter.fromJson(reader)
                6 -> memorySize = memorySizeAdapter.fromJson(reader)
                7 -> freeMemory = memorySizeAdapter.fromJson(reader)
                8 -> lowMemory = lowMemoryAdapter.fromJson(reader)
                // An explicit null for simulator fails here, during the loop. An absent key fails
                // only after endObject.
                9 -> simulator = simulatorAdapter.fromJson(reader) ?: throw unexpectedNull("simulator",
                        "simulator", reader)
                10 -> screenDensity = screenDensityAdapter.fromJson(reader)
                11 -> screenDpi = stringAdapter.fromJson(reader)
                12 -> screenResolution = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"simulator":false,"memory_size":4096} gives memorySize 4096, simulator false
        // and every other field null. Dropping "simulator" from that input makes this constructor
        // call throw missingProperty.
        return SentryEventModel.ContextModel.DeviceModel(
                brand = brand,
                model = model,
                family = family,
                architecture = architecture,
                manufacturer = manufacturer,
                orientation = orientation,
                memorySize = memorySize,
                freeMemory = freeMemory,
                lowMemory = lowMemory,
                simulator = simulator ?: throw missingProperty("simulator", "simulator", reader),
                screenDensity = screenDensity,
                screenDpi = screenDpi,
                screenResolution = screenResolution
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.DeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("family")
        stringAdapter.toJson(writer, value_.family)
        writer.name("architecture")
        stringAdapter.toJson(writer, value_.architecture)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("memory_size")
        memorySizeAdapter.toJson(writer, value_.memorySize)
        writer.name("free_memory")
        memorySizeAdapter.toJson(writer, value_.freeMemory)
        writer.name("low_memory")
        lowMemoryAdapter.toJson(writer, value_.lowMemory)
        writer.name("simulator")
        simulatorAdapter.toJson(writer, value_.simulator)
        writer.name("screen_density")
        screenDensityAdapter.toJson(writer, value_.screenDensity)
        writer.name("screen_dpi")
        stringAdapter.toJson(writer, value_.screenDpi)
        writer.name("screen_resolution")
        stringAdapter.toJson(writer, value_.screenResolution)
        writer.endObject()
    }

    /**
     * 63 is the label's length: 21 for the prefix, 41 for
     * "SentryEventModel.ContextModel.DeviceModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.DeviceModel")
                .append(')')
    }
}
