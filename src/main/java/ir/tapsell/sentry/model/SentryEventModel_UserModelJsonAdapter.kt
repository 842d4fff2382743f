/*
 * Converts the user model to and from a JSON object with three optional string keys. Each key maps
 * to one nullable property through a single shared string adapter. Nothing is required, so unknown
 * keys are skipped, and missing or null keys leave their property null.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.sentry.model.SentryEventModel.UserModel

public class SentryEventModel_UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consent_status",
      "advertising_id", "android_id")

  /**
   * A single adapter serves all three fields because every field has the same nullable String
   * type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "consentStatus")

  public override fun fromJson(reader: JsonReader): UserModel {
    var consentStatus: String? = null
    var advertisingId: String? = null
    var androidId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null JSON value is stored as null, with no unexpectedNull check.
        0 -> {
          // consent_status
          consentStatus = stringAdapter.fromJson(reader)
        }
        1 -> {
          // advertising_id
          advertisingId = stringAdapter.fromJson(reader)
        }
        2 -> {
          // android_id
          androidId = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields a model with all three fields null and raises no error.
    return UserModel(
        consentStatus = consentStatus,
        advertisingId = advertisingId,
        androidId = androidId
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserModel?) {
    // Only the model itself must be non-null, and its fields may each be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent_status")
    // A null field is passed to the writer as null, so the writer's serializeNulls setting decides
    // whether the key is emitted.
    stringAdapter.toJson(writer, value.consentStatus)
    writer.name("advertising_id")
    stringAdapter.toJson(writer, value.advertisingId)
    writer.name("android_id")
    stringAdapter.toJson(writer, value.androidId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("SentryEventModel.UserModel")
      append(')')
    }
}
