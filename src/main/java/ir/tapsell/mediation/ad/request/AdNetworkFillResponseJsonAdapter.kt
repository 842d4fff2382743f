/*
 * Moshi adapter for AdNetworkFillResponse, a record that can hold further responses of its own
 * type. fromJson reads each key into a local variable and marks in a bit mask which defaulted
 * properties appeared. When all four appeared, it calls the primary constructor. Otherwise it
 * calls the Kotlin synthetic defaults constructor through reflection, so the missing properties
 * get their declared defaults. toJson writes all five properties.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.Types as MoshiTypes
import common.util.Duration

class AdNetworkFillResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkFillResponse>() {
    @Volatile
    private var constructorRef: Constructor<AdNetworkFillResponse>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "status", "latency", "errorMessage", "subNetworksResponse")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "errorMessage")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "name")
    private val adNetworkFillStatusAdapter: JsonAdapter<AdNetworkFillStatus> =
        moshi.adapter(AdNetworkFillStatus::class.java, setOf(), "status")
    private val nullableDurationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, setOf(), "latency")
    /**
     * The element type is AdNetworkFillResponse itself, so nested subNetworksResponse entries are
     * parsed by an adapter for this same class, to any depth.
     */
    private val listOfAdNetworkFillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
        moshi.adapter(
            MoshiTypes.newParameterizedType(
                List::class.java,
                AdNetworkFillResponse::class.java
            ), setOf(), "subNetworksResponse"
        )

    override fun fromJson(reader: JsonReader): AdNetworkFillResponse {
        var name: String? = null
        var status: AdNetworkFillStatus? = null
        var latency: Duration? = null
        var errorMessage: String? = null
        var subNetworksResponse: List<AdNetworkFillResponse>? = null
        // One bit per defaulted property; a cleared bit means the property was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // name has no default and so no mask bit; if it never appears, the constructor
                // call below throws missingProperty.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("name", "name", reader)
                1 -> {
                    status = adNetworkFillStatusAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull("status", "status", reader)
                    // Bits 1 to 4 belong to status, latency, errorMessage and subNetworksResponse.
                    // Starting from -1 (all bits set), clearing all four removes 2 + 4 + 8 + 16 =
                    // 30, which gives the -31 checked after the loop.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit JSON null still clears the bit and counts as read.
                    latency = nullableDurationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    subNetworksResponse = listOfAdNetworkFillResponseAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull(
                            "subNetworksResponse",
                            "subNetworksResponse",
                            reader
                        )
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor is enough
        if (mask0 == -31) {
            // The casts to non-null types hold because bits 1 and 4 are cleared only after status
            // and subNetworksResponse have received non-null values.
            return AdNetworkFillResponse(
                name ?: throw JsonUtils.missingProperty("name", "name", reader),
                status as AdNetworkFillStatus,
                latency,
                errorMessage,
                subNetworksResponse as List<AdNetworkFillResponse>
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<AdNetworkFillResponse> = constructorRef
            ?: AdNetworkFillResponse::class.java.getDeclaredConstructor(
                String::class.java,
                AdNetworkFillStatus::class.java,
                Duration::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The synthetic constructor uses the default for each parameter whose bit is still set in
        // mask0, and the trailing null fills the marker parameter. Example: input with only name
        // and latency gives mask0 = -1 and not 4 = -5. Bits 1, 3 and 4 stay set, so status becomes
        // UNREACHED, errorMessage becomes null and subNetworksResponse becomes an empty list.
        return localConstructor.newInstance(
            name ?: throw JsonUtils.missingProperty("name", "name", reader),
            status,
            latency,
            errorMessage,
            subNetworksResponse,
            mask0,
            null
        )
    }

    /**
     * Writes all five properties in declaration order. Null latency or errorMessage values pass
     * through the nullable adapters, and whether those entries appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AdNetworkFillResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        adNetworkFillStatusAdapter.toJson(writer, value_.status)
        writer.name("latency")
        nullableDurationAdapter.toJson(writer, value_.latency)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("subNetworksResponse")
        listOfAdNetworkFillResponseAdapter.toJson(writer, value_.subNetworksResponse)
        writer.endObject()
    }

    /**
     * Fixed debugging label; 43 only sets the builder's starting capacity.
     */
    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(").append("AdNetworkFillResponse").append(')') }
}
