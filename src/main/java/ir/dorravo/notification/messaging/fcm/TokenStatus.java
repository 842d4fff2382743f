/*
 * States of the messaging token, each written by Moshi as its own constant name in JSON.
 */
package ir.dorravo.notification.messaging.fcm;

import com.squareup.moshi.Json;

public enum TokenStatus {
    @Json(name = "UNAVAILABLE")
    UNAVAILABLE,

    @Json(name = "NO_TOKEN")
    NO_TOKEN,

    @Json(name = "GENERATED")
    GENERATED,

    @Json(name = "SYNCING")
    SYNCING,

    @Json(name = "SYNCED")
    SYNCED
}
