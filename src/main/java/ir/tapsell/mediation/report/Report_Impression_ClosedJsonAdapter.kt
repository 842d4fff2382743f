/*
 * Converts `Report$Impression$Closed` objects to and from JSON objects with twelve keys through
 * Moshi. The constructor builds one delegate adapter per value type, once, and both directions
 * reuse them. Reading takes keys in any order into locals and throws at once on a JSON null for a
 * non-nullable field. It also records whether privacySettings, time and id appeared by clearing
 * bits in a mask. If all three appeared, the primary constructor is called directly; otherwise a
 * cached synthetic constructor fills the absent ones with their declared defaults. Writing emits
 * all twelve keys in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.util.Duration
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for `Report$Impression$Closed`. Unknown keys are skipped. The JSON key "connection"
 * maps to the connectionType property when reading and when writing.
 */
public class Report_Impression_ClosedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`Report$Impression$Closed`>() {
  /**
   * fromJson's branch numbers are positions in this list, so inserting or reordering a name shifts
   * every later branch; "connection" is the JSON spelling of connectionType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "completionState", "privacySettings", "time", "id")

  /**
   * This one String adapter serves requestId, waterfallId, zoneId, configId and id, and its result
   * is null-checked at each use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  /**
   * Typed nullable, so adNetwork accepts JSON null and is never checked for presence.
   */
  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * A separate nullable String adapter, so subNetwork can stay null while the other String fields
   * are required.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by both Duration fields, requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(),
      "requestResponseLatency")

  private val completionStateAdapter: JsonAdapter<AdShowCompletionState> =
      moshi.adapter(AdShowCompletionState::class.java, emptySet(), "completionState")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Filled on the first parse that lacks privacySettings, time or id, then reused. Volatile lets
   * other threads see it. If two threads race, both do the lookup and either stored result is the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<`Report$Impression$Closed`>? = null

  /**
   * 46 is the exact length of "GeneratedJsonAdapter(`Report$Impression$Closed`)": 20 + 1 + 24 + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("Report.Impression.Closed").append(')') }

  /**
   * Reads one JSON object into locals, then builds the object by one of two paths chosen by mask0.
   */
  override fun fromJson(reader: JsonReader): `Report$Impression$Closed` {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Duration? = null
    var completionState: AdShowCompletionState? = null
    var privacySettings: PrivacySettings? = null
    var time: Duration? = null
    var id: String? = null
    // Starts with every bit set. Only bits 9, 10 and 11 are ever cleared, matching the constructor
    // positions of privacySettings, time and id. A bit left set asks the synthetic constructor for
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the options index, or -1 for an unknown name; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a required String throws a JsonDataException here, naming the property
        // and reader path. An absent key fails later, after endObject.
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
            "requestId", reader)

        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
            "waterfallId", reader)

        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
            reader)

        3 -> configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
            "configId", reader)

        // The property and JSON key are spelled differently, so the error cites both.
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
            unexpectedNull("connectionType", "connection", reader)

        // No null check: a JSON null or an absent key both leave adNetwork null.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)

        6 -> subNetwork = subNetworkAdapter.fromJson(reader)

        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw
            unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)

        8 -> completionState = completionStateAdapter.fromJson(reader) ?: throw
            unexpectedNull("completionState", "completionState", reader)

        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // 0xfffffdff is all ones except bit 9 (0x200), so only that bit is cleared.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          // Clears bit 10 (0x400) for time.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clears bit 11 (0x800) for id.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff1ff is -1 with bits 9 to 11 (0xe00) cleared, which happens only when all three keys
    // were read; this is why the casts below cannot fail. Example: with only time missing the mask
    // is 0xfffff5ff, and the reflective branch runs.
    if (mask0 == 0xfffff1ff.toInt()) {
      // All parameters with defaults are non-null, we can take the fast path.
      return `Report$Impression$Closed`(
        requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
        waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
        configId = configId ?: throw missingProperty("configId", "configId", reader),
        connectionType = connectionType ?: throw missingProperty("connectionType", "connection", reader),
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        completionState = completionState ?: throw missingProperty("completionState", "completionState", reader),
        privacySettings = privacySettings as PrivacySettings,
        time = time as Duration,
        id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<`Report$Impression$Closed`> =
          this.constructorRef ?: `Report$Impression$Closed`::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          ConnectionType::class.java, AdNetwork.Name::class.java, String::class.java,
          Duration::class.java, AdShowCompletionState::class.java, PrivacySettings::class.java,
          Duration::class.java, String::class.java, Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java).also {
          // Caching means the lookup, with its fourteen parameter types (twelve fields, the int
          // mask and the marker), runs once per adapter instance rather than on every parse.
          this.constructorRef = it }

      // Arguments follow the synthetic constructor: the twelve fields, then mask0, then null for
      // the marker. For each of bits 9 to 11 still set, the null passed is replaced by that
      // parameter's default. Required fields are still checked, so an absent requestId throws here
      // too.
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
          completionState ?: throw missingProperty("completionState", "completionState", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key on each call. A null adNetwork or subNetwork goes to its nullable adapter
   * rather than being skipped here.
   */
  override fun toJson(writer: JsonWriter, value: `Report$Impression$Closed`?) {
    if (value == null) {
      // Only a null top-level object is rejected; nullable fields inside it are written normally.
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
    // This is the same key fromJson reads at index 4, so written output reads back into
    // connectionType.
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("completionState")
    completionStateAdapter.toJson(writer, value.completionState)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // The key order matches the options table, though fromJson accepts keys in any order.
    writer.endObject()
  }
}
