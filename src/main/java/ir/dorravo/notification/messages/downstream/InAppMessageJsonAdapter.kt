/*
 * Moshi adapter that maps InAppMessage to and from a JSON object keyed by the names in its @Json
 * annotations. fromJson reads each known key through a per-type delegate adapter and records in a
 * bit mask which optional keys appeared. If all nine optional keys were present, it calls the
 * primary constructor. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, so that missing keys get their declared defaults. toJson writes every property
 * except triggers, in the same order as options.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import ir.dorravo.notification.inapp.InAppDisplayStats
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.utils.common.Millis
import ir.dorravo.utils.common.Time

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class InAppMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InAppMessage>() {
    /**
     * A name's position in this list is the index selectName returns and also picks its mask bit.
     * Index n clears bit 1 shl n, so "delay_until" at 3 clears 0x8 and "is_finished" at 11 clears
     * 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("track_id", "campaignId", "content", "delay_until", "delay", "tag", "preview", "allow_multi_publish", "redisplay_stats", "is_trigger_changed", "is_displayed_in_session", "is_finished")

    /**
     * Non-null String adapter shared by track_id and campaignId; the trailing string is only the
     * property name Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "messageId")

    private val inAppMessageContentAdapter: JsonAdapter<InAppMessageContent> = moshi.adapter<InAppMessageContent>(InAppMessageContent::class.java, emptySet(), "content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "delayUntil")

    private val nullableTimeAtMillisAdapter: JsonAdapter<Time?> = moshi.adapter<Time?>(Time::class.java, setOf(Millis()), "delay")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isPreview")

    private val inAppMessageRedisplayStatsAdapter: JsonAdapter<InAppDisplayStats?> = moshi.adapter<InAppDisplayStats?>(InAppDisplayStats::class.java, emptySet(), "redisplayStats")

    @Volatile
    private var constructorRef: Constructor<InAppMessage>? = null

    /**
     * The required keys track_id, campaignId and content are checked only after the whole object
     * is read, so they may appear in any order.
     */
    override fun fromJson(reader: JsonReader): InAppMessage {
        var messageId: String? = null
        var campaignId: String? = null
        var content: InAppMessageContent? = null
        var delayUntil: String? = null
        var delay: Time? = null
        var tag: String? = null
        var isPreview = false
        var allowDuplicates = false
        var redisplayStats: InAppDisplayStats? = null
        var isTriggerChanged = false
        var isDisplayedInSession = false
        var isFinished = false
        // Starts with all 32 bits set, meaning every defaulted parameter still wants its default;
        // each optional key that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId", "track_id", reader)
                }

                1 -> {
                    campaignId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("campaignId", "campaignId", reader)
                }

                2 -> {
                    content =
                        inAppMessageContentAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
                }

                3 -> {
                    delayUntil = nullableStringAdapter.fromJson(reader)
                    // Nullable fields clear their bit even when the JSON value is null, so an
                    // explicit null is passed through as read.
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    delay = nullableTimeAtMillisAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    isPreview =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPreview", "preview", reader)
                    // The Boolean and stats keys reject a JSON null outright instead of falling
                    // back to their defaults.
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    allowDuplicates =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "allowDuplicates", "allow_multi_publish",
                            reader,
                        )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    redisplayStats =
                        inAppMessageRedisplayStatsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "redisplayStats",
                            "redisplay_stats",
                            reader,
                        )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    isTriggerChanged =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isTriggerChanged", "is_trigger_changed",
                            reader,
                        )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    isDisplayedInSession =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isDisplayedInSession",
                            "is_displayed_in_session", reader,
                        )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    isFinished =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFinished", "is_finished", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property from "delay_until" to "is_finished" was read
        if (mask0 == 0xfffff007.toInt()) {
            // Bit 0x100 is cleared only after a non-null stats read, so redisplayStats is set
            // whenever this branch runs.
            return InAppMessage(
                messageId = messageId ?: throw missingProperty("messageId", "track_id", reader),
                campaignId = campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
                content = content ?: throw missingProperty("content", "content", reader),
                delayUntil = delayUntil,
                delay = delay,
                tag = tag,
                isPreview = isPreview,
                allowDuplicates = allowDuplicates,
                redisplayStats = redisplayStats!!,
                isTriggerChanged = isTriggerChanged,
                isDisplayedInSession = isDisplayedInSession,
                isFinished = isFinished,
            )
        } else {
            // This is the parameter list of the synthetic constructor Kotlin emits for default
            // arguments: the thirteen declared parameters, then an Int bit mask and a
            // DefaultConstructorMarker.
            val localConstructor: Constructor<InAppMessage> = this.constructorRef ?: InAppMessage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                InAppMessageContent::class.java,
                String::class.java,
                Time::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                InAppDisplayStats::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ArrayList::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults. For example,
            // if only "preview" was absent, bit 0x40 stays set and isPreview gets false. triggers
            // is passed null and its bit 0x1000 is still set, so it takes its default too.
            return localConstructor.newInstance(
                messageId ?: throw missingProperty("messageId", "track_id", reader),
                campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
                content ?: throw missingProperty("content", "content", reader),
                delayUntil,
                delay,
                tag,
                isPreview,
                allowDuplicates,
                redisplayStats,
                isTriggerChanged,
                isDisplayedInSession,
                isFinished,
                null,
                mask0,
                null,
            )
        }
    }

    /**
     * A null message throws; callers that want null output must use nullSafe(). Every key is
     * written in options order, and triggers is never written.
     */
    override fun toJson(writer: JsonWriter, value: InAppMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("track_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("content")
        inAppMessageContentAdapter.toJson(writer, value.content)
        writer.name("delay_until")
        nullableStringAdapter.toJson(writer, value.delayUntil)
        writer.name("delay")
        nullableTimeAtMillisAdapter.toJson(writer, value.delay)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("preview")
        booleanAdapter.toJson(writer, value.isPreview)
        writer.name("allow_multi_publish")
        booleanAdapter.toJson(writer, value.allowDuplicates)
        writer.name("redisplay_stats")
        inAppMessageRedisplayStatsAdapter.toJson(writer, value.redisplayStats)
        writer.name("is_trigger_changed")
        booleanAdapter.toJson(writer, value.isTriggerChanged)
        writer.name("is_displayed_in_session")
        booleanAdapter.toJson(writer, value.isDisplayedInSession)
        writer.name("is_finished")
        booleanAdapter.toJson(writer, value.isFinished)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InAppMessage)"
}
