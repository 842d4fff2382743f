/*
 * Maps the modules model to a JSON object with a single required string. That string is read from
 * and written under the one key listed in options and stored in the model's only property. Unknown
 * keys are skipped. Both a null value and a missing key throw instead of producing a model.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.sentry.model.SentryEventModel.ModulesModel
import com.squareup.moshi.internal.Util as JsonUtils

public class SentryEventModel_ModulesModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModulesModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Tapsell")

  /**
   * The final argument is the property name that Moshi uses when it reports an error for this
   * field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tapsellVersion")

  public override fun fromJson(reader: JsonReader): ModulesModel {
    var tapsellVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, while a missing key fails only after endObject, in the
        // construction below.
        0 -> {
          // Tapsell
          tapsellVersion = stringAdapter.fromJson(reader) ?:
              throw JsonUtils.unexpectedNull("tapsellVersion", "Tapsell", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModulesModel(
        tapsellVersion = tapsellVersion ?: throw JsonUtils.missingProperty("tapsellVersion",
            "Tapsell", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ModulesModel?) {
    // A null model cannot be written through this adapter unless the adapter is wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Tapsell")
    stringAdapter.toJson(writer, value.tapsellVersion)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("SentryEventModel.ModulesModel")
      append(')')
    }
}
