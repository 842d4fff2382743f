/*
 * Converts a stack trace model to and from a JSON object holding one required "frames" array, with
 * each array element handled by the frame adapter that Moshi supplies. fromJson reads names in any
 * order, keeps the last "frames" value it sees, and skips every other key together with its value.
 * toJson always writes that single key.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Types as MoshiTypes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.sentry.model.SentryEventModel.ExceptionModel.StackTraceModel
import com.squareup.moshi.internal.Util as JsonUtils

public class SentryEventModel_ExceptionModel_StackTraceModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StackTraceModel>() {
  /**
   * selectName returns 0 for "frames" and -1 for any other name, and the when branches below
   * depend on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frames")

  /**
   * Resolved once at construction for List<FrameModel>, and the "frames" argument names the
   * property in Moshi's error messages.
   */
  private val framesAdapter: JsonAdapter<List<StackTraceModel.FrameModel>> =
      moshi.adapter(MoshiTypes.newParameterizedType(List::class.java,
      StackTraceModel.FrameModel::class.java), emptySet(), "frames")

  public override fun fromJson(reader: JsonReader): StackTraceModel {
    var frames: List<StackTraceModel.FrameModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the later array replaces the earlier one, and an explicit JSON
        // null fails at once with unexpectedNull.
        0 -> {
          // frames
          frames = framesAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("frames",
              "frames", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an absent key is reported through missingProperty, which is
    // a different error from the explicit-null case above.
    return StackTraceModel(
        frames = frames ?: throw JsonUtils.missingProperty("frames", "frames", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StackTraceModel?) {
    // A null model is rejected rather than written as JSON null, and callers that need nulls must
    // wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frames")
    framesAdapter.toJson(writer, value.frames)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(")
      append("SentryEventModel.ExceptionModel.StackTraceModel")
      append(')')
    }
}
