/*
 * A SystemEvent constructed with "inAppResponse" whose name, messageId and data fields map to the
 * JSON keys action, campaignId and data, with data defaulting to null.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.messaging.message.SystemEvent

@JsonClass(generateAdapter = true)
internal data class TrackInApp(
    @Json(name = "action") val name: String,
    @Json(name = "campaignId") val messageId: String,
    @Json(name = "data") val data: Map<String, String>? = null,
) : SystemEvent("inAppResponse")
