/*
 * Maps `Report$Impression$Failed` to and from twelve-key JSON objects with Moshi, using shared
 * per-type delegate adapters built in the constructor. fromJson gathers values into locals by
 * options index and rejects JSON null for every non-nullable field. It also tracks whether
 * privacySettings, time and id were present as cleared bits 9 to 11 of mask0. With all three
 * present, the primary constructor runs; otherwise a lazily cached synthetic constructor supplies
 * defaults for the missing ones. toJson writes the keys back in options order, naming
 * connectionType "connection".
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.util.Duration
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for `Report$Impression$Failed`. It follows the Closed adapter, except that a
 * required "message" string takes the place of completionState.
 */
public class Report_Impression_FailedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`Report$Impression$Failed`>() {
  /**
   * The branch numbers in fromJson are positions here; "message" sits at 8, and moving any entry
   * shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "message", "privacySettings", "time", "id")

  /**
   * Reused for requestId, waterfallId, zoneId, configId, message and id; each use null-checks the
   * result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * Kept apart from stringAdapter so subNetwork may hold null.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Serves both Duration fields, requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(),
      "requestResponseLatency")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Set by the first parse missing any of privacySettings, time or id, and reused afterwards.
   * Volatile publishes it to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<`Report$Impression$Failed`>? = null

  /**
   * "GeneratedJsonAdapter(`Report$Impression$Failed`)" is 46 characters long: 20 + 1 + 24 + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("Report.Impression.Failed").append(')') }

  override fun fromJson(reader: JsonReader): `Report$Impression$Failed` {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Duration? = null
    var message: String? = null
    var privacySettings: PrivacySettings? = null
    var time: Duration? = null
    var id: String? = null
    // -1 sets every bit; branches 9 to 11 clear bits 9 to 11. Any bit still set at the end asks
    // the synthetic constructor for that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Known names map to their index and unknown ones to -1; a repeated key keeps the last
      // value.
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
            "requestId", reader)

        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
            "waterfallId", reader)

        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
            reader)

        3 -> configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
            "configId", reader)

        // Since connectionType is read from "connection", the error cites both names.
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
            unexpectedNull("connectionType", "connection", reader)

        // adNetwork and subNetwork accept JSON null and may be absent without error.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)

        6 -> subNetwork = subNetworkAdapter.fromJson(reader)

        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw
            unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)

        // message is required: a JSON null fails here, and an absent key fails in the
        // missing-property checks after endObject.
        8 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)

        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // 0xfffffdff clears bit 9 (0x200) alone.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          // Clears bit 10 (0x400).
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clears bit 11 (0x800).
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unknown key and its value, nested structures included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all three defaulted keys were read. Example: with id absent the mask is
    // 0xfffff9ff, and the else branch runs.
    if (mask0 == 0xfffff1ff.toInt()) {
      // All parameters with defaults are non-null, we can take the fast path.
      return `Report$Impression$Failed`(
        requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
        waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
        configId = configId ?: throw missingProperty("configId", "configId", reader),
        connectionType = connectionType ?: throw missingProperty("connectionType", "connection", reader),
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        message = message ?: throw missingProperty("message", "message", reader),
        privacySettings = privacySettings as PrivacySettings,
        time = time as Duration,
        id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<`Report$Impression$Failed`> =
          this.constructorRef ?: `Report$Impression$Failed`::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          ConnectionType::class.java, AdNetwork.Name::class.java, String::class.java,
          Duration::class.java, String::class.java, PrivacySettings::class.java,
          Duration::class.java, String::class.java, Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java).also {
          // Stored so later parses skip the reflective lookup.
          this.constructorRef = it }

      // Passes the twelve values in field order, then mask0, then null for the marker. Required
      // fields are still checked, so an absent requestId or message throws on this path as well.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          message ?: throw missingProperty("message", "message", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twelve keys in options order, handing nullable fields to their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: `Report$Impression$Failed`?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    // Pairs with options index 4, so connectionType round-trips under "connection".
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    // message goes through the same non-null String adapter as the identifier fields.
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
