/*
 * Holds a proxy host and port; toString joins them as host:port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyData(
    val host: String,
    val port: Int
) {
    override fun toString(): String {
        return "$host:$port"
    }
}
