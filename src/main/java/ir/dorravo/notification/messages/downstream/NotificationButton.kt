package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.dorravo.notification.actions.ActionHandler

/**
 * A button of the notification.
 * @param action Button action
 * @param text Button text
 * @param icon Button icon
 * @param order order of button
 */
@JsonClass(generateAdapter = true)
class NotificationButton(
    @Json(name = "btn_id")
    val id: String?,
    @Json(name = "btn_action")
    val action: ActionHandler = NotificationMessage.DEFAULT_ACTION,
    @Json(name = "btn_content")
    val text: String?,
    @Json(name = "btn_icon")
    val icon: String?,
    @Json(name = "btn_order")
    val order: Int = 0,
)
