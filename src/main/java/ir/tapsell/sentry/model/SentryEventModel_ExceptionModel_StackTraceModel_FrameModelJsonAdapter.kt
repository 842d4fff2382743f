/*
 * Reads and writes one stack frame as a JSON object whose five keys must all be present and
 * non-null. Moshi supplies the string, boolean and int adapters at construction, and one string
 * adapter is shared by filename, module and function. fromJson stores each value in a nullable
 * local as keys arrive in any order and skips unknown keys. It builds the frame only after the
 * object closes. toJson writes the keys in a fixed order and maps the properties inApp and
 * lineNumber to the keys in_app and lineno.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.sentry.model.SentryEventModel.ExceptionModel.StackTraceModel
import com.squareup.moshi.internal.Util as JsonUtils

public class SentryEventModel_ExceptionModel_StackTraceModel_FrameModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StackTraceModel.FrameModel>() {
  /**
   * The position of each name here fixes the branch numbers 0 to 4 in fromJson, so reordering
   * these names means reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filename", "module", "in_app",
      "function", "lineno")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filename")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "inApp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lineNumber")

  /**
   * Values may arrive in any order, and a repeated key overwrites the earlier value, because every
   * field is held in a local until the object is closed.
   */
  public override fun fromJson(reader: JsonReader): StackTraceModel.FrameModel {
    var filename: String? = null
    var module: String? = null
    var inApp: Boolean? = null
    var function: String? = null
    var lineNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // filename
          filename = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("filename",
              "filename", reader)
        }
        1 -> {
          // module
          module = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("module",
              "module", reader)
        }
        // Error messages carry both names: inApp is the Kotlin property and in_app is the JSON
        // key.
        2 -> {
          // in_app
          inApp = booleanAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("inApp",
              "in_app", reader)
        }
        3 -> {
          // function
          function = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("function",
              "function", reader)
        }
        4 -> {
          // lineno
          lineNumber = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("lineNumber",
              "lineno", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "colno" is skipped with its whole value, even when that value
          // is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so only the first missing key is reported: for {"lineno":
    // 3} the error names filename, not the other three keys.
    return StackTraceModel.FrameModel(
        filename = filename ?: throw JsonUtils.missingProperty("filename", "filename", reader),
        module = module ?: throw JsonUtils.missingProperty("module", "module", reader),
        inApp = inApp ?: throw JsonUtils.missingProperty("inApp", "in_app", reader),
        function = function ?: throw JsonUtils.missingProperty("function", "function", reader),
        lineNumber = lineNumber ?: throw JsonUtils.missingProperty("lineNumber", "lineno", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StackTraceModel.FrameModel?) {
    // A null frame throws instead of writing JSON null, because this adapter is not null-safe on
    // its own.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.name("module")
    stringAdapter.toJson(writer, value.module)
    writer.name("in_app")
    booleanAdapter.toJson(writer, value.inApp)
    writer.name("function")
    stringAdapter.toJson(writer, value.function)
    // The property lineNumber is written under the key lineno, which matches the key that fromJson
    // reads, so a round trip keeps the value.
    writer.name("lineno")
    intAdapter.toJson(writer, value.lineNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(")
      append("SentryEventModel.ExceptionModel.StackTraceModel.FrameModel")
      append(')')
    }
}
