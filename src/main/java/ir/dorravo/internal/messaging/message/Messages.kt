/*
 * Modules describe outgoing messages as SystemEvent subclasses, and a kind is accepted only once
 * withSystemEvent has staged it and register has made it live. MessageCourier.newMessage checks
 * that registration, serializes the event with Moshi into a StoredMessage and adds it to
 * MessageStore. It then schedules ParcelPosterTask, with no delay for IMMEDIATE and thirty seconds
 * otherwise. StoredMessageJsonAdapter writes each stored message as a flat object of string
 * values.
 */
package ir.dorravo.internal.messaging.message

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.now
import ir.dorravo.internal.utils.common.nowMillis
import ir.dorravo.internal.utils.common.seconds
import ir.dorravo.tasks.ParcelPosterTask

/** A message of the SDK to its server; [event] names its kind ("trackPushNotification" …). */
abstract class SystemEvent(eventName: String) {
    var event: String = eventName
    /**
     * A fresh id per instance; it becomes the StoredMessage id that MessageStore.remove matches
     * on.
     */
    var id: String = IdGenerator.generateId()
    var signature: String? = null
    /**
     * Set when the event object is created, not when it is sent; newMessage stores it as
     * milliseconds.
     */
    var time: Time = now()
    var type: String = "systemEvent"
}

/** A message waiting to be sent: its kind, id, time and its fields as JSON. */
@JsonClass(generateAdapter = true)
class StoredMessage(val type: String, val id: String, val time: Long, val data: String)

class StoredMessageJsonAdapter(moshi: Moshi) : JsonAdapter<StoredMessage>() {
    override fun fromJson(reader: JsonReader): StoredMessage {
        val fields = HashMap<String, String>()
        reader.beginObject()
        // nextString also returns a number as text, but a nested object or array value fails the
        // read.
        while (reader.hasNext()) fields[reader.nextName()] = reader.nextString()
        reader.endObject()
        return StoredMessage(
            fields["type"].orEmpty(), fields["id"].orEmpty(), fields["time"]?.toLongOrNull() ?: 0L, fields["data"] ?: "{}"
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
            .name("type").value(value.type)
            .name("id").value(value.id)
            .name("time").value(value.time.toString())
            .name("data").value(value.data)
            .endObject()
    }
}

/** The kinds of system messages the modules may send, by name. */
class MessageRegistry {
    private val pending = LinkedHashMap<String, Class<out SystemEvent>>()
    private val registered = LinkedHashMap<String, Class<out SystemEvent>>()

    /**
     * Only stages the kind; isRegistered ignores it until register runs, and a repeated name keeps
     * the last class.
     */
    fun withSystemEvent(name: String, type: Class<out SystemEvent>) = apply { pending[name] = type }

    /** Makes the kinds given with [withSystemEvent] sendable. */
    fun register() {
        registered.putAll(pending)
        pending.clear()
    }

    /**
     * The name and the class must both match: an event whose name is registered to another class
     * is rejected, while a subclass of the registered class passes.
     */
    fun isRegistered(event: SystemEvent) = registered[event.event]?.isInstance(event) == true
}

/** The messages not yet sent, kept across restarts. */
class MessageStore(metrixStorage: MetrixStorage) {
    private val messages = metrixStorage.createStoredList("upstream_messages", StoredMessage::class.java)

    @Synchronized fun add(message: StoredMessage) = messages.add(message)
    /**
     * toList copies, so callers get a snapshot that later adds and removes leave unchanged.
     */
    @Synchronized fun readAll(): List<StoredMessage> = messages.toList()
    @Synchronized fun remove(ids: Collection<String>) = messages.removeAll(messages.filter { it.id in ids })
    val size: Int @Synchronized get() = messages.size
}

/** Takes the modules' messages, stores them and has the parcel poster send them (at once, or batched). */
class MessageCourier internal constructor(
    private val context: Context,
    private val messageRegistry: MessageRegistry,
    private val messageStore: MessageStore,
    private val moshi: MetrixMoshi,
    private val taskScheduler: TaskScheduler
) {
    fun newMessage(message: SystemEvent, sendPriority: SendPriority = SendPriority.WHENEVER) {
        if (!messageRegistry.isRegistered(message)) {
            Mlog.error("Messaging", "Message of an unregistered kind is dropped", "Type" to message.event)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val json = moshi.moshi.adapter(message.javaClass as Class<SystemEvent>).toJson(message)
        // The stored type is the event name, not the type field.
        messageStore.add(StoredMessage(message.event, message.id, message.time.toMillis(), json))
        Mlog.debug("Messaging", "New message queued", "Type" to message.event, "Priority" to sendPriority)
        // Every accepted message schedules the task; for IMMEDIATE the delay is null, so none is
        // set.
        taskScheduler.scheduleTask(
            ParcelPosterTask.Options(if (sendPriority == SendPriority.IMMEDIATE) null else WHENEVER_DELAY)
        )
    }

    companion object {
        private val WHENEVER_DELAY = seconds(30)
    }
}
