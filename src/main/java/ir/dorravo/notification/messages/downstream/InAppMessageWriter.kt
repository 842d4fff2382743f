package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonWriter

/** Writes each given string with the adapter's string adapter. */
internal class InAppMessageWriter constructor(val adapter: InAppMessage.Adapter, val writer: JsonWriter) : (String) -> Unit {
    /**
     * Each call writes one JSON string value where the writer currently is.
     */
    override fun invoke(value: String) {
        adapter.stringAdapter.toJson(writer, value)
    }
}
