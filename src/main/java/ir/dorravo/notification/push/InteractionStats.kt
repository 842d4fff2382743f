/*
 * Converts notification interaction records between JSON objects and NotificationRecord through a
 * Moshi adapter pair. Reading requires a string message_id and turns each optional time field,
 * stored as a JSON number of milliseconds, into a Time via millis; writing reverses this with
 * toMillis.
 */
package ir.dorravo.notification.push

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.millis

internal data class NotificationRecord(
        val messageId: String,
        val publishTime: Time?,
        val clickTime: Time?,
        val downloadTime: Time?
) {
    val publishedAt: Time? get() = publishTime
    val clickedAt: Time? get() = clickTime
    val downloadedAt: Time? get() = downloadTime
}

internal class InteractionStats {

    class Adapter {
        @FromJson
        fun fromJson(json: Map<String, Any>): NotificationRecord {
            // A missing or non-string message_id throws JsonDataException, while a missing time
            // key gives null. Numbers are narrowed with toLong, so a value read as 1.7E12 becomes
            // 1700000000000 milliseconds.
            return NotificationRecord(
                messageId = json["message_id"] as? String ?: throw JsonDataException("Missing 'message_id' field"),
                publishTime = (json["publish_time"] as Number?)?.toLong()?.let { millis(it) },
                clickTime = (json["click_time"] as Number?)?.toLong()?.let { millis(it) },
                downloadTime = (json["download_time"] as Number?)?.toLong()?.let { millis(it) },
            )
        }

        @ToJson
        fun toJson(interactionStats: NotificationRecord): Map<String, Any?> {
            // Times that are null are written as null under the same key instead of being dropped.
            return mapOf(
                "message_id" to interactionStats.messageId,
                "publish_time" to interactionStats.publishTime?.toMillis(),
                "click_time" to interactionStats.clickTime?.toMillis(),
                "download_time" to interactionStats.downloadTime?.toMillis()
            )
        }
    }
}
