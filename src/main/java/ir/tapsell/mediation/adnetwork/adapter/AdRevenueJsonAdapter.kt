/*
 * Reads and writes AdRevenue as a JSON object with the keys amount, precisionType and currencyCode
 * through Moshi. Each field is decoded by a delegate adapter taken from the Moshi instance at
 * construction. fromJson records in a bit mask whether precisionType was present, then calls
 * either the primary constructor or the reflective defaults constructor, which is looked up once
 * and cached. toJson writes all three fields in a fixed order and rejects a null value.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

/**
 * ADVICE: This class is code generated.
 */
@Suppress("Unused", "PublicFunctionReturnToAny", "DuplicateFunctionFormAny")
class AdRevenueJsonAdapter(moshi: Moshi) : JsonAdapter<AdRevenue>() {

    /**
     * Cached defaults constructor. It is volatile so a value set by one thread is seen by others;
     * a race only means the lookup runs twice.
     */
    @Volatile
    var m_ref: Constructor<AdRevenue>? = null

    /**
     * The order of these names fixes the indices that selectName returns: 0 amount, 1
     * precisionType, 2 currencyCode.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "precisionType",
            "currencyCode",
        )


    val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "amount")


    val precisionTypeAdapter: JsonAdapter<RevenuePrecisionType> =
        moshi.adapter(
            RevenuePrecisionType::class.java,
            emptySet(),
            "precisionType"
        )


    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")


    override fun toString(): kotlin.String {
        return buildString(31) { append("GeneratedJsonAdapter(AdRevenue)") }
    }

    override fun fromJson(reader: JsonReader): AdRevenue {
        reader.beginObject()

        var amount: Double? = null
        var precisionType: RevenuePrecisionType? = null
        var currencyCode: String? = null
        // One bit per constructor parameter, all set at the start; a set bit means "use the
        // default". Only bit 0x2, for precisionType, is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present with a null value fails here at once; a key that is
                    // absent is caught after the loop.
                    amount = doubleAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull(
                            "amount", "amount", reader
                        )
                }

                1 -> {
                    precisionType = precisionTypeAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull(
                            "precisionType", "precisionType", reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull(
                            "currencyCode", "currencyCode", reader
                        )
                }

            }
        }
        reader.endObject()
        // -1 with bit 0x2 cleared is -3. This branch therefore means precisionType was read and no
        // default is needed.
        if (mask0 == -3) {
            return AdRevenue(
                amount = amount
                    ?: throw JsonUtils.missingProperty("amount", "amount", reader),
                precisionType = precisionType as RevenuePrecisionType,
                currencyCode = currencyCode
                    ?: throw JsonUtils.missingProperty("currencyCode", "currencyCode", reader)
            )
        } else {
            // The synthetic constructor takes the three fields plus the int mask and a marker. It
            // fills in the default for any parameter whose mask bit is still set.
            val localConstructor: Constructor<AdRevenue> = this.m_ref ?: AdRevenue::class.java.getDeclaredConstructor(
                java.lang.Double.TYPE, RevenuePrecisionType::class.java, String::class.java, java.lang.Integer.TYPE,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.m_ref = it }
            // precisionType may be null here. That causes no problem, because its mask bit tells
            // the constructor to use PRECISE.
            return localConstructor.newInstance(
                amount ?: throw JsonUtils.missingProperty("amount", "amount", reader),
                precisionType,
                currencyCode ?: throw JsonUtils.missingProperty("currencyCode", "currencyCode", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdRevenue?) {
        if (value == null) {
            // Nullable values must go through a nullSafe wrapper, so a bare null is rejected here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)

        writer.name("precisionType")
        precisionTypeAdapter.toJson(writer, value.precisionType )

        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode )

        writer.endObject()
    }
}
