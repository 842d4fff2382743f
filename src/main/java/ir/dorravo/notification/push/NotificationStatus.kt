package ir.dorravo.notification.push

import com.squareup.moshi.Json

/** What became of a push message, as reported to the server. */
enum class NotificationStatus {
    @Json(name = "published") PUBLISHED,
    @Json(name = "failed") FAILED,
    @Json(name = "parse_failed") PARSE_FAILED,
    @Json(name = "not_shown") NOT_SHOWN
}

/** Why a push message was found invalid before building its notification. */
enum class NotificationValidationError {
    @Json(name = "no_content") NO_CONTENT,
    @Json(name = "expired") EXPIRED
}

/** A failure of one step of building a notification ([field] names the step). */
class NotificationBuildException(message: String, val field: PushNotificationField, cause: Throwable? = null) :
    Exception(message, cause)
