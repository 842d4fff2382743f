/*
 * Reads and writes ProxyData as a JSON object with the keys host and port through Moshi. It reuses
 * a String adapter and a primitive int adapter, each fetched once in the constructor. fromJson
 * gathers both fields in any order and ignores other keys. It builds ProxyData only when both were
 * present and non-null. toJson writes host and then port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import text.StringDecoder

class ProxyDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("host", "port")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "host")

    /**
     * javaPrimitiveType is never null for Int, so the !! does not throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "port")

    override fun fromJson(reader: JsonReader): ProxyData {
        var host: String? = null
        // port is a nullable Int so that a missing key stays null and is not mistaken for a real
        // value such as 0.
        var port: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    host = stringAdapter.fromJson(reader)
                    if (host == null) throw JsonUtils.unexpectedNull("host", "host", reader)
                }
                1 -> {
                    port = intAdapter.fromJson(reader)
                    if (port == null) throw JsonUtils.unexpectedNull("port", "port", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (host == null) throw JsonUtils.missingProperty("host", "host", reader)
        if (port == null) throw JsonUtils.missingProperty("port", "port", reader)

        return ProxyData(host = host, port = port)
    }

    override fun toJson(writer: JsonWriter, value_: ProxyData?) {
        // The adapter does not accept null values, so callers writing optional values must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, value_.host)
        writer.name("port")
        intAdapter.toJson(writer, value_.port)
        writer.endObject()
    }

    override fun toString(): String {
        return StringDecoder.decode(31, "GeneratedJsonAdapter(ProxyData)")
    }
}
