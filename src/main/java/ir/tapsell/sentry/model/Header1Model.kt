/*
 * Holds an event's id, send time and DSN; the time is written as "sent_at".
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Header1Model(val eventId: String, @Json(name = "sent_at") val time: String, val dsn: String)
