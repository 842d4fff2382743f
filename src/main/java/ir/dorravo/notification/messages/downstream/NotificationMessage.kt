package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.notification.actions.ActionHandler
import ir.dorravo.notification.actions.AppAction
import java.util.Date

/**
 * A push message that is shown as a notification: its texts and images, the action of a tap and
 * its buttons, and when and how it is shown. [id] is the id its notification is shown under.
 */
@JsonClass(generateAdapter = true)
class NotificationMessage(
    val messageId: String,
    val title: String? = null,
    val text: String? = null,
    val subtitle: String? = null,
    val bigTitle: String? = null,
    val bigText: String? = null,
    val iconUrl: String? = null,
    val smallIcon: String? = null,
    val imageUrl: String? = null,
    val category: String? = null,
    val channel: String? = null,
    val defaults: Int? = null,
    val priority: Int = 0,
    val soundUrl: String? = null,
    val wakeScreen: Boolean = false,
    val badgeIncrement: Int? = null,
    val autoCancel: Boolean = true,
    val scheduleDate: Date? = null,
    val action: ActionHandler = DEFAULT_ACTION,
    val customContent: Map<String, Any?>? = null,
    val updateToAppVersion: Long? = null,
    val buttons: List<NotificationButton> = emptyList(),
) {
    val id: String get() = messageId

    companion object {
        /** Opens the app. */
        @JvmField
        val DEFAULT_ACTION: ActionHandler = AppAction()

        /** A message with nothing to show, standing for "none stored". */
        @JvmField
        val EMPTY = NotificationMessage(messageId = "")
    }
}

/** Reads a [NotificationMessage] from its downstream JSON (snake_case keys, the schedule time in ms). */
internal class NotificationMessageJsonAdapter(private val moshi: Moshi) : JsonAdapter<NotificationMessage>() {
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val actionAdapter: JsonAdapter<ActionHandler> = moshi.adapter(ActionHandler::class.java)
    private val buttonAdapter = NotificationButtonJsonAdapter(moshi)

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): NotificationMessage {
        val json = reader.readJsonValue() as? Map<String, Any?> ?: throw JsonDataException("A notification must be a JSON object")
        fun string(key: String) = json[key]?.toString()
        fun int(key: String) = (json[key] as? Number)?.toInt() ?: (json[key] as? String)?.toIntOrNull()
        fun bool(key: String) = json[key] as? Boolean ?: (json[key] as? String)?.toBooleanStrictOrNull()
        return NotificationMessage(
            messageId = string("message_id") ?: throw JsonDataException("Missing 'message_id' field"),
            title = string("title"),
            text = string("content"),
            subtitle = string("subtitle"),
            bigTitle = string("big_title"),
            bigText = string("big_content"),
            iconUrl = string("icon"),
            smallIcon = string("sm_icon"),
            imageUrl = string("image"),
            category = string("category"),
            channel = string("channel_id"),
            defaults = int("defaults"),
            priority = int("priority") ?: 0,
            soundUrl = string("sound_url"),
            wakeScreen = bool("wake_screen") ?: false,
            badgeIncrement = int("badge_count"),
            autoCancel = bool("auto_cancel") ?: true,
            scheduleDate = (json["schedule_time"] as? Number)?.let { Date(it.toLong()) },
            action = json["action"]?.let { actionAdapter.fromJsonValue(it) } ?: NotificationMessage.DEFAULT_ACTION,
            customContent = json["custom_content"] as? Map<String, Any?>,
            updateToAppVersion = (json["update_to_version"] as? Number)?.toLong(),
            buttons = (json["buttons"] as? List<*>)?.mapNotNull { buttonAdapter.fromJsonValue(it) } ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val json = linkedMapOf<String, Any?>(
            "message_id" to value.messageId, "title" to value.title, "content" to value.text,
            "subtitle" to value.subtitle, "big_title" to value.bigTitle, "big_content" to value.bigText,
            "icon" to value.iconUrl, "sm_icon" to value.smallIcon, "image" to value.imageUrl,
            "category" to value.category, "channel_id" to value.channel, "defaults" to value.defaults,
            "priority" to value.priority, "sound_url" to value.soundUrl, "wake_screen" to value.wakeScreen,
            "badge_count" to value.badgeIncrement, "auto_cancel" to value.autoCancel,
            "schedule_time" to value.scheduleDate?.time,
            "action" to actionAdapter.toJsonValue(value.action),
            "custom_content" to value.customContent,
            "update_to_version" to value.updateToAppVersion,
            "buttons" to value.buttons.takeIf { it.isNotEmpty() }?.map { buttonAdapter.toJsonValue(it) }
        ).filterValues { it != null }
        mapAdapter.toJson(writer, json)
    }

    override fun toString() = "GeneratedJsonAdapter(NotificationMessage)"
}

/** Reads and writes a [NotificationButton] under its btn_* keys. */
internal class NotificationButtonJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationButton>() {
    private val actionAdapter: JsonAdapter<ActionHandler> = moshi.adapter(ActionHandler::class.java)
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): NotificationButton {
        val json = reader.readJsonValue() as? Map<String, Any?> ?: throw JsonDataException("A button must be a JSON object")
        return NotificationButton(
            id = json["btn_id"]?.toString(),
            action = json["btn_action"]?.let { actionAdapter.fromJsonValue(it) } ?: NotificationMessage.DEFAULT_ACTION,
            text = json["btn_content"]?.toString(),
            icon = json["btn_icon"]?.toString(),
            order = (json["btn_order"] as? Number)?.toInt() ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationButton?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        mapAdapter.toJson(writer, mapOf(
            "btn_id" to value.id, "btn_action" to actionAdapter.toJsonValue(value.action),
            "btn_content" to value.text, "btn_icon" to value.icon, "btn_order" to value.order
        ))
    }
}
