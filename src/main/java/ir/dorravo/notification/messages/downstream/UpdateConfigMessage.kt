package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A downstream message that changes the notification module's stored config: keys to set and keys to remove. */
@JsonClass(generateAdapter = true)
internal class UpdateConfigMessage(
    @Json(name = "update") val updateValues: Map<String, String> = emptyMap(),
    @Json(name = "remove") val removeValues: List<String> = emptyList()
)
