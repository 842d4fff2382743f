/*
 * Reads and writes Report.Revenue as a JSON object with twelve named fields through Moshi.
 * fromJson matches each name against options by index and decodes it with the adapter for its
 * type, failing on an explicit null for any field except adNetwork and subNetwork.
 * privacySettings, time and id have defaults, so a bit mask records which of them were read. That
 * mask decides whether the plain constructor or Kotlin's default-argument constructor, looked up
 * by reflection and cached, builds the result. toJson writes every field in the same order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.util.Duration as Time
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

class Report_RevenueJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Revenue>() {

  /**
   * Cached default-argument constructor, set on first use; volatile so a reference written by one
   * thread is seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Revenue>? = null

  /**
   * The position of each name here is the index selectName returns in fromJson, so adding or
   * moving a name means renumbering the cases; the property connectionType is stored under the
   * JSON name "connection".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
      "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "waterfallId",
      "revenue", "privacySettings", "time", "id")

  /**
   * One String adapter serves requestId, zoneId, configId, waterfallId and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkNameAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, which are both of type Time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
      emptySet(), "requestResponseLatency")

  private val revenueAdapter: JsonAdapter<AdRevenue> = moshi.adapter(AdRevenue::class.java,
      emptySet(), "revenue")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * 36 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("Report.Revenue").append(')')
  }

  override fun fromJson(reader: JsonReader): Report.Revenue {
    // Every field starts null so that an absent field can be told apart from one that was read;
    // required fields are checked only after the whole object is consumed.
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var waterfallId: String? = null
    var revenue: AdRevenue? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("requestId",
            "requestId", reader)
        1 -> zoneId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("zoneId", "zoneId",
            reader)
        2 -> configId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("configId",
            "configId", reader)
        3 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("connectionType", "connection", reader)
        // adNetwork and subNetwork accept both null and absence, and they take no part in the
        // mask.
        4 -> adNetwork = adNetworkNameAdapter.fromJson(reader)
        5 -> subNetwork = subNetworkAdapter.fromJson(reader)
        6 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        7 -> waterfallId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("waterfallId",
            "waterfallId", reader)
        8 -> revenue = revenueAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("revenue",
            "revenue", reader)
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              JsonUtils.unexpectedNull("privacySettings", "privacySettings", reader)
          // Clearing bit 9 tells the constructor to use the value that was read instead of the
          // default.
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("time", "time", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 has all bits set, and clearing bits 9, 10 and 11 leaves 0xfffff1ff. If only time was
    // read, bits 9 and 11 stay set, so the mask is 0xfffffbff and the branch below fills
    // privacySettings and id from their defaults.
    if (mask0 == 0xfffff1ff.toInt()) {
      // Every parameter with a default value was present, so the primary constructor is used.
      return Report.Revenue(
          requestId = requestId ?: throw JsonUtils.missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw JsonUtils.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw JsonUtils.missingProperty("connectionType", "connection",
              reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw
              JsonUtils.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId = waterfallId ?: throw JsonUtils.missingProperty("waterfallId", "waterfallId", reader),
          revenue = revenue ?: throw JsonUtils.missingProperty("revenue", "revenue", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Some defaults are needed, so the synthetic constructor taking the mask is used.
      val localConstructor: Constructor<Report.Revenue> = this.constructorRef
          ?: Report.Revenue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, ConnectionType::class.java, AdNetwork.Name::class.java,
              String::class.java, Time::class.java, String::class.java, AdRevenue::class.java,
              PrivacySettings::class.java, Time::class.java, String::class.java,
              Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker. A default
      // field that was not read is passed as null, and its set bit makes the constructor
      // substitute the default. Required fields missing from the JSON throw here, naming both the
      // property and its JSON name.
      return localConstructor.newInstance(
          requestId ?: throw JsonUtils.missingProperty("requestId", "requestId", reader),
          zoneId ?: throw JsonUtils.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw JsonUtils.missingProperty("configId", "configId", reader),
          connectionType ?: throw JsonUtils.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw JsonUtils.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          waterfallId ?: throw JsonUtils.missingProperty("waterfallId", "waterfallId", reader),
          revenue ?: throw JsonUtils.missingProperty("revenue", "revenue", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Report.Revenue?) {
    // Null is refused here, so callers that need to write nulls must wrap the adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve names are written every time, in the same order as options, so output read back
    // by fromJson clears all three mask bits and takes the plain constructor.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkNameAdapter.toJson(writer, value.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("revenue")
    revenueAdapter.toJson(writer, value.revenue)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
