/*
 * Converts PendingInstall to and from a plain map of snake_case JSON fields for Moshi. In both
 * directions, time to install is carried as seconds.
 */
package ir.dorravo.notification.push

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import ir.dorravo.utils.common.Time
import java.util.concurrent.TimeUnit

/**
 * Moshi adapter that (de)serializes [PendingInstall] through a map of its JSON fields.
 */
internal class `PendingInstall$Adapter` {
    /**
     * message_id, package_name and open_immediate are required: a missing field or one of the
     * wrong type raises JsonDataException. The other fields may be null, but a present value of
     * the wrong type fails the plain casts with ClassCastException. Numbers come in as any Number
     * and are truncated by toLong, so time_to_install 90.7 becomes a 90-second Time.
     */
    @FromJson
    fun fromJson(json: Map<String, Any?>): PendingInstall {
        return PendingInstall(
            messageId = json["message_id"] as? String ?: throw JsonDataException("Missing 'message_id' field"),
            packageName = json["package_name"] as? String ?: throw JsonDataException("Missing 'package_name' field"),
            timeToInstall = (json["time_to_install"] as Number?)?.toLong()?.let { Time(it, TimeUnit.SECONDS) },
            notifTitle = json["notif_title"] as String?,
            openImmediate = json["open_immediate"] as? Boolean ?: throw JsonDataException("Missing 'open_immediate' field"),
            existingVersion = json["existing_version"] as String?,
            lastUpdateTime = (json["last_update_time"] as Number?)?.toLong()
        )
    }

    /**
     * Every key is written, including those with null values. time_to_install goes out through
     * Time.toSeconds, which matches the seconds unit used when reading.
     */
    @ToJson
    fun toJson(pendingInstall: PendingInstall): Map<String, Any?> {
        return mapOf(
            "message_id" to pendingInstall.messageId,
            "package_name" to pendingInstall.packageName,
            "time_to_install" to pendingInstall.timeToInstall?.toSeconds(),
            "notif_title" to pendingInstall.notifTitle,
            "open_immediate" to pendingInstall.openImmediate,
            "existing_version" to pendingInstall.existingVersion,
            "last_update_time" to pendingInstall.lastUpdateTime,
        )
    }
}
