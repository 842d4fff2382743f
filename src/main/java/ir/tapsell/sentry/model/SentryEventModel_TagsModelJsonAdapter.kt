/*
 * Converts the tags model to and from a JSON object with seven keys. Three of them, app, engine
 * and level, are required non-null strings, and the JSON key "app" fills the property packageName.
 * brand, os and both SDK levels are optional and stay null when absent or null. fromJson collects
 * values in any order and checks the required three only after the object closes. toJson writes
 * all seven keys in a fixed order, passing nulls to the writer for the optional ones.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.sentry.model.SentryEventModel.TagsModel
import com.squareup.moshi.internal.Util as JsonUtils

public class SentryEventModel_TagsModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsModel>() {
  /**
   * Each name's index is its branch number in fromJson: "brand" is 0 and "os" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "app", "engine",
      "targetSdkVersion", "minSdkVersion", "level", "os")

  /**
   * Both string adapters request String. The declared Kotlin type decides whether a null result is
   * stored or sent to unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "packageName")

  /**
   * javaObjectType asks for the boxed Integer, which Moshi's built-in adapters read as null on
   * JSON null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "targetSdkVersion")

  public override fun fromJson(reader: JsonReader): TagsModel {
    var brand: String? = null
    var packageName: String? = null
    var engine: String? = null
    var targetSdkVersion: Int? = null
    var minSdkVersion: Int? = null
    var level: String? = null
    var os: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // brand accepts JSON null and stores it, unlike the required fields below.
        0 -> {
          // brand
          brand = stringAdapter.fromJson(reader)
        }
        // The JSON key "app" fills packageName, and error messages cite both names.
        1 -> {
          // app
          packageName = nonNullStringAdapter.fromJson(reader) ?:
              throw JsonUtils.unexpectedNull("packageName", "app", reader)
        }
        2 -> {
          // engine
          engine = nonNullStringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("engine",
              "engine", reader)
        }
        3 -> {
          // targetSdkVersion
          targetSdkVersion = integerAdapter.fromJson(reader)
        }
        4 -> {
          // minSdkVersion
          minSdkVersion = integerAdapter.fromJson(reader)
        }
        5 -> {
          // level
          level = nonNullStringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("level",
              "level", reader)
        }
        6 -> {
          // os
          os = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are checked in the order packageName, engine, level, so an empty
    // object {} fails on packageName. The optional fields pass through as null.
    return TagsModel(
        brand = brand,
        packageName = packageName ?: throw JsonUtils.missingProperty("packageName", "app", reader),
        engine = engine ?: throw JsonUtils.missingProperty("engine", "engine", reader),
        targetSdkVersion = targetSdkVersion,
        minSdkVersion = minSdkVersion,
        level = level ?: throw JsonUtils.missingProperty("level", "level", reader),
        os = os
    )
  }

  public override fun toJson(writer: JsonWriter, value: TagsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("app")
    nonNullStringAdapter.toJson(writer, value.packageName)
    writer.name("engine")
    nonNullStringAdapter.toJson(writer, value.engine)
    // The SDK levels are written as JSON numbers, and a null value goes to the writer as null.
    writer.name("targetSdkVersion")
    integerAdapter.toJson(writer, value.targetSdkVersion)
    writer.name("minSdkVersion")
    integerAdapter.toJson(writer, value.minSdkVersion)
    writer.name("level")
    nonNullStringAdapter.toJson(writer, value.level)
    // Whether a null value here appears in the output as "os": null or is dropped depends on the
    // writer's serializeNulls setting.
    writer.name("os")
    stringAdapter.toJson(writer, value.os)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("SentryEventModel.TagsModel")
      append(')')
    }
}
