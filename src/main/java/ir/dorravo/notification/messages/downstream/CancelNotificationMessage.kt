/*
 * Moshi-mapped payload that carries one required string, read from the JSON key "id".
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CancelNotificationMessage(
    @Json(name = "id") val id: String,
)
