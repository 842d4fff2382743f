/*
 * Defines the in-app message model and a hand-written Moshi adapter for a flatter JSON shape. The
 * data class carries Moshi names for a generated adapter. The nested Adapter instead reads the
 * whole object as a generic map and picks out id, campaignId, url, duration, the drag flag,
 * alignment and redisplayStats. It then builds the message with declared defaults for every other
 * field. Its toJson writes back only id, campaignId, url and redisplayStats, with the stats
 * numbers as strings, matching what fromJson reads.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.inapp.InAppDisplayStats
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.inapp.InAppPlacement
import ir.dorravo.utils.common.Millis
import ir.dorravo.utils.common.Time

import java.io.IOException

@JsonClass(generateAdapter = true)
internal data class InAppMessage(
    @Json(name = "track_id")
    val messageId: String,
    @Json(name = "campaignId")
    val campaignId: String,
    @Json(name = "content")
    val content: InAppMessageContent,
    @Json(name = "delay_until")
    val delayUntil: String? = null,
    @Json(name = "delay")
    val delay: @Millis Time? = null,
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "preview")
    val isPreview: Boolean = false,
    @Json(name = "allow_multi_publish")
    val allowDuplicates: Boolean = false,
    @Json(name = "redisplay_stats")
    var redisplayStats: InAppDisplayStats = InAppDisplayStats(),
    @Json(name = "is_trigger_changed")
    var isTriggerChanged: Boolean = false,
    @Json(name = "is_displayed_in_session")
    var isDisplayedInSession: Boolean = false,
    @Json(name = "is_finished")
    val isFinished: Boolean = false,
    @Transient
    val triggers: ArrayList<ArrayList<Any>>? = null
) {
    /**
     * Equality and hashing use messageId alone, so two messages with the same track id are equal
     * even if their content or stats differ. Sets and map keys therefore hold one message per id.
     */
    override fun equals(other: Any?): Boolean {
        return other is InAppMessage && this.messageId == other.messageId
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }

    /**
     * Wraps I/O failures from reading the JSON; other parse failures, such as bad casts, escape
     * unwrapped.
     */
    class InAppMessageParseException(cause: IOException) : Exception("Error parsing inAppMessage", cause)

    class Adapter(moshi: Moshi) : JsonAdapter<InAppMessage>() {
        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()

        override fun fromJson(reader: JsonReader): InAppMessage? {
            try {
                // readJsonValue turns the whole object into maps, lists, strings, Doubles and
                // Booleans. A JSON null becomes an empty map, which then fails the id cast below.
                val msgDataClass: Any = reader.readJsonValue() ?: mutableMapOf<String, Any>()
                if (msgDataClass !is Map<*, *>) {
                    Mlog.error("InApp", "Invalid message type received in inAppMessage, is not Map", "Message Data Class" to msgDataClass::class.java.simpleName)
                    return null
                }
                val msg = msgDataClass as Map<*, *>
                // These three casts need string values. A missing or non-string id, campaignId or
                // url throws a cast exception, not InAppMessageParseException.
                val msgId: String = msg["id"] as String
                val campaignId: String = msg["campaignId"] as String
                val contentUrl: String = msg["url"] as String
                // JSON numbers come back as Double, so a duration of 2500.0 becomes 2500L and
                // 2500.9 is truncated to 2500L. An absent duration stays null.
                val duration: Long? = (msg["duration"] as Double?)?.toLong()
                val shouldVerticalDragDismiss: Boolean = msg["should_vertical_drag_dismiss"] as Boolean? ?: false
                val content = InAppMessageContent(url = contentUrl, displayDuration = duration, dragToDismissEnabled = shouldVerticalDragDismiss)
                (msg["alignment"] as String?)?.let { alignment ->
                    content.displayLocation = parseAlignment(alignment)
                }

                val inAppMessage = InAppMessage(
                    messageId = msgId,
                    campaignId = campaignId,
                    content = content
                )

                // redisplayStats is optional: if it is not a map, fresh default stats are used.
                val redisplayStatsMap = msg["redisplayStats"]

                val inAppDisplayStats = InAppDisplayStats()
                if (redisplayStatsMap is Map<*, *>) {
                    // limit and delay are expected as numeric strings, for example "3" gives 3 and
                    // "60000" gives 60000L. A JSON number or non-numeric text here throws.
                    inAppDisplayStats.displayLimit = (redisplayStatsMap["limit"] as String).toInt()
                    inAppDisplayStats.displayDelay = (redisplayStatsMap["delay"] as String).toLong()
                }

                inAppMessage.redisplayStats = inAppDisplayStats

                return inAppMessage
            } catch (e: IOException) {
                throw InAppMessageParseException(e)
            }
        }

        /**
         * stringAdapter is nonNull, so a null value or a null field makes this write throw rather
         * than emit null.
         */
        override fun toJson(writer: JsonWriter, value: InAppMessage?) {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value?.messageId)
            writer.name("campaignId")
            stringAdapter.toJson(writer, value?.campaignId)
            writer.name("url")
            stringAdapter.toJson(writer, value?.content?.url)
            // redisplayStats is non-null on every message, so this block runs whenever value is
            // set. It writes both numbers as strings, the same way fromJson reads them.
            value?.redisplayStats?.also { redisplayStatsWriter ->
                val writeValue = { text: String -> stringAdapter.toJson(writer, text) }
                writer.name("redisplayStats")
                writer.beginObject()
                writer.name("limit")
                writeValue(redisplayStatsWriter.displayLimit.toString())
                writer.name("delay")
                writeValue(redisplayStatsWriter.displayDelay.toString())
                writer.endObject()
            }
            writer.endObject()
        }

        /**
         * Maps the wire alignment names to placements. Any other string throws RuntimeException,
         * which fromJson does not catch.
         */
        fun parseAlignment(alignment: String): InAppPlacement {
            return when (alignment) {
                "FULL_SCREEN" -> InAppPlacement.FULL_SCREEN
                "TOP" -> InAppPlacement.TOP_BANNER
                "BOTTOM" -> InAppPlacement.BOTTOM_BANNER
                "CENTER" -> InAppPlacement.CENTER_MODAL
                else -> throw RuntimeException("wrong alignment value")
            }
        }
    }
}
