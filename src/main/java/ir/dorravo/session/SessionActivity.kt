/*
 * Models one activity of a session flow and turns it into JSON and back by hand. Both times are
 * stored as milliseconds through Time.toMillis() and millis(). The file also declares the session
 * exception and the listener interfaces for session id and session number changes.
 */
package ir.dorravo.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.millis

/** One activity of the session flow: its name, when it was last started and how long it was shown (ms). */
@JsonClass(generateAdapter = true)
class SessionActivity(
    val name: String,
    var startTime: Time,
    val originalStartTime: Time,
    var duration: Long
) {
    override fun toString() = "$name(${duration}ms)"
}

class SessionActivityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionActivity>() {
    override fun fromJson(reader: JsonReader): SessionActivity {
        // Keys missing from the JSON keep these defaults, so an object with no "duration" builds
        // an activity of 0 ms; keys that are not recognised are skipped.
        var name = ""
        var start = 0L
        var originalStart = 0L
        var duration = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> name = reader.nextString()
                "startTime" -> start = reader.nextLong()
                "originalStartTime" -> originalStart = reader.nextLong()
                "duration" -> duration = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both times are rebuilt from the same millisecond unit that toJson writes, so a round
        // trip keeps them: "startTime": 5000 comes back as millis(5000).
        return SessionActivity(name, millis(start), millis(originalStart), duration)
    }

    override fun toJson(writer: JsonWriter, value: SessionActivity?) {
        // A null activity is written as JSON null instead of an object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
            .name("name").value(value.name)
            .name("startTime").value(value.startTime.toMillis())
            .name("originalStartTime").value(value.originalStartTime.toMillis())
            .name("duration").value(value.duration)
            .endObject()
    }
}

/** A session flow that does not match the activity events; [data] goes to the log. */
class SessionException(message: String, vararg val data: Pair<String, Any?>) : MetrixException(message)

fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}
