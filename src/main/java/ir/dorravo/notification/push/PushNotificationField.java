/*
 * Names the configurable parts of a push notification, each mapped by Moshi to a short JSON key,
 * for example "sm_icon" for SMALL_ICON and "dl_sound" for SOUND_DOWNLOAD.
 */
package ir.dorravo.notification.push;

import com.squareup.moshi.Json;

public enum PushNotificationField {
    @Json(name = "create_builder")
    CREATE_BUILDER,
    @Json(name = "dl_sound")
    SOUND_DOWNLOAD,
    @Json(name = "action_intent")
    ACTION_INTENT,
    @Json(name = "dismiss_intent")
    DISMISS_INTENT,
    @Json(name = "sm_icon")
    SMALL_ICON,
    @Json(name = "icon")
    ICON,
    @Json(name = "image")
    IMAGE,
    @Json(name = "channel_id")
    CHANNEL_ID,
    @Json(name = "led")
    LED,
    @Json(name = "sound")
    SOUND,
    @Json(name = "bg_img")
    BACKGROUND_IMAGE,
    @Json(name = "ticker")
    TICKER,
    @Json(name = "auto_cancel")
    AUTO_CANCEL,
    @Json(name = "ongoing")
    ON_GOING,
    @Json(name = "dg_icon")
    DIALOG_ICON,
    @Json(name = "buttons")
    BUTTONS,
    @Json(name = "style")
    STYLE,
    @Json(name = "priority")
    PRIORITY,
    @Json(name = "content")
    CONTENT,
    @Json(name = "big_content")
    BIG_CONTENT,
    @Json(name = "badge")
    BADGE,
    @Json(name = "finalize")
    FINALIZE,
    /**
     * Catch-all constant read from the key "unknown"; Moshi's standard enum adapter still rejects
     * keys not listed here unless it is given a fallback.
     */
    @Json(name = "unknown")
    UNKNOWN,

}
