/*
 * Maps a JSON in-app action to an optional id, a close flag that defaults to false and an optional
 * action handler, with a Moshi-generated adapter.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.notification.actions.ActionHandler

@JsonClass(generateAdapter = true)
internal data class InAppMessageAction(
    @Json(name = "id") val id: String? = null,
    @Json(name = "close") val closing: Boolean = false,
    @Json(name = "action") val action: ActionHandler? = null
)
