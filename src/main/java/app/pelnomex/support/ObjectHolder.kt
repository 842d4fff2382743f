/*
 * Holds one of several unrelated kinds of state in the same untyped fields, and the constructor
 * used decides which. Depending on that constructor, payload, extra and size hold a client event
 * with its info builder for encoding logs, a storage key with a default int, a log tag with a
 * prefix and lowest enabled level, a map of lifecycle callbacks, or a chain of five-slot arrays.
 * Every method casts these fields to the types its kind stores, so each method must only be called
 * on a holder built by the matching constructor. Only toString reads kind.
 */
package app.pelnomex.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import app.reflect2.PropertyDescriptor2
import availability.ApiAvailability
import com.google.android.gms.common.ConnectionResult
import com.google.firebase.encoders.EncodingException
import encoders.ObjectEncoder
import encoders.json.JsonEncoderBuilder
import encoders.json.JsonObjectEncoderContext
import handlers.LooperHandler
import io.reactivex.internal.util.NotificationLite
import json.writer.NoOpHolder
import lifecycle.FailedConnection
import lifecycle.LifecycleHelper
import reactive.EventObserver
import runtime.Storage
import serial.descriptor.DescriptorKinds
import serial.descriptor.ElementDescriptor
import tasks.DeferredTask
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class ObjectHolder {

    /**
     * Fixed at construction, where it is 0, 3, 5 or the int constructor's argument.
     */
    val kind: Int

    /**
     * Holds the event, the storage key, the log tag, the callback map, the head of the chunk
     * chain, or describePath's segment array.
     */
    var payload: Any? = null
    /**
     * Holds the info builder, the storage, the log prefix, the tail chunk, the restored bundle, or
     * describePath's and grow's index array.
     */
    var extra: Any? = null
    /**
     * Holds the default int, the lowest enabled log level, the used slots of the tail chunk, the
     * restored marker for callbacks, or describePath's last segment index.
     */
    var size: Int = 0

    /**
     * Sets up the encoding holder: encodeLog later reads the event from payload and the
     * ClientInfoBuilder from extra.
     */
    constructor(
        event: com.google.crypto.tink.internal.s, size: Int
    ) {
        this.kind = 0
        this.extra = ClientInfoBuilder()

        this.payload = event
        PayloadTransformer.initialize()
        this.size = size
    }

    /**
     * Sets up an int preference accessor: readInt and writeInt use payload as the key into the
     * storage held in extra, and size as the default value.
     */
    constructor(
        storage: Storage, key: String, defaultValue: Int
    ) {
        this.kind = 3

        this.extra = storage
        this.payload = key
        this.size = defaultValue
    }

    /**
     * Sets up the logging holder used by logDebug, storing the tag, a bracketed prefix and the
     * lowest level enabled for that tag.
     */
    constructor(
        tag: String, prefixes: Array<String>
    ) {
        this.kind = 5

        var prefix = ""
        // With no prefixes the prefix stays empty. Otherwise the parts are joined, so
        // {"Net","Auth"} gives "[Net,Auth] " with a trailing space.
        if (prefixes.size != 0) {
            val stringBuilder = StringBuilder()
            stringBuilder.append('[')
            var i = 0
            val size = prefixes.size
            while (i < size) {
                val part = prefixes[i]
                // A length above 1 means some text has already followed the bracket, so commas go
                // only between parts. An empty first part leaves no comma before the next part.
                if (stringBuilder.length > 1) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(part)
                i++
            }
            stringBuilder.append("] ")
            prefix = stringBuilder.toString()
        }
        this.extra = prefix
        this.payload = tag
        val length = tag.length
        val objArr = arrayOf<Any?>(tag, 23)
        // Tags longer than 23 characters are rejected before Log.isLoggable is ever called with
        // them.
        if (length > 23) {
            throw IllegalArgumentException(
                String.format(
                    "tag \"%s\" is longer than the %d character maximum", *objArr
                )
            )
        }
        // lowest log level enabled for the tag, 8 when none is
        var maxString = 2
        // Levels 2 through 7 are tried in order and the first one that isLoggable accepts is
        // stored. For example, if only INFO and above are enabled, size becomes 4.
        while (maxString <= 7) {
            if (Log.isLoggable(this.payload as String?, maxString)) {
                this.size = maxString
                return
            }
            maxString += 1
        }

        // The loop ended without a match, so size is 8 and logDebug stays silent.
        this.size = maxString
    }

    /**
     * Kind 2 leaves payload and extra null. Kind 4 starts an empty synchronized callback map. Any
     * other value starts a chain with one empty five-slot array as both head and tail.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            2 -> {
            }

            4 -> {
                // lifecycle callbacks keyed by tag
                this.payload = Collections.synchronizedMap(ArrayMap<String, LifecycleHelper>())
                // A size of 0 means state has not been restored yet, so addLifecycleCallback does
                // not post its deferred task.
                this.size = 0
            }

            else -> {
                // Slots 0 to 3 hold values and slot 4 links to the next array. The same array
                // starts as both payload (the head, read by anyMatch) and extra (the tail, written
                // by add).
                val os = Array<Any?>(5) { null }
                this.payload = os
                this.extra = os
            }
        }
    }

    /**
     * Walks the chunks from the head, stops within a chunk at its first null slot, and passes each
     * value to the observer through NotificationLite.acceptFull. It returns true as soon as a
     * terminal notification is delivered.
     */
    fun anyMatch(observer: EventObserver): Boolean {
        var chunk = payload as Array<Any?>?
        while (chunk != null) {
            for (i in 0..3) {
                if (chunk[i] == null) break
                if (NotificationLite.acceptFull(chunk[i], observer)) return true
            }
            // Slot 4 links to the next chunk, and a null link ends the walk.
            chunk = chunk[4] as Array<Any?>?
        }
        return false
    }

    /**
     * Appends to the tail chunk. Once its four value slots are full, a new chunk is linked from
     * slot 4 and becomes the tail. For example, the fifth add links a second chunk, stores the
     * value at its slot 0 and sets size to 1.
     */
    fun add(value: Any?) {
        var count = this.size
        if (count == 4) {
            val os = Array<Any?>(5) { null }
            (this.extra as Array<Any?>)[4] = os
            this.extra = os
            count = 0
        }

        (this.extra as Array<Any?>)[count] = value
        this.size = ++count
    }

    /**
     * Logs only when the stored lowest enabled level is DEBUG or below, and puts the prefix in
     * front of the message. String.format with the US locale runs only when arguments are given,
     * so a bare format string is logged as it is.
     */
    fun logDebug(format: String, vararg args: Any?) {
        if (this.size <= 3) {
            val tag = this.payload as String
            val msg: String
            if (args.isNotEmpty()) {
                msg = String.format(Locale.US, format, *args)
            } else {
                msg = format
            }
            Log.d(tag, (this.extra as String) + msg)
        }
    }

    /**
     * Builds a path that starts with "$" from segments 0 through size inclusive, so size is the
     * last index and not a count. For example, an object descriptor whose index names "items",
     * followed by a list descriptor at index 2, gives "$.items[2]".
     */
    fun describePath(): String {
        val sb = StringBuilder("$")
        val count = this.size + 1
        for (i in 0..<count) {
            when (val seg = (payload as Array<*>)[i]) {
                is ElementDescriptor -> {
                    if (seg.kind == DescriptorKinds.LIST) {
                        val index = (this.extra as IntArray)[i]
                        // An index of -1, the value grow fills new slots with, writes nothing for
                        // a list segment.
                        if (index != -1) {
                            sb.append("[")
                            sb.append(index)
                            sb.append("]")
                        }
                    } else {
                        val elementIndex = (this.extra as IntArray)[i]
                        if (elementIndex >= 0) {
                            sb.append(".")
                            sb.append(seg.elementName(elementIndex))
                        }
                    }
                }

                NoOpHolder -> {
                    // nothing is rendered for this marker
                }

                else -> {
                    sb.append("['")
                    sb.append(seg)
                    sb.append("']")
                }
            }
        }
        return sb.toString()

    }

    /**
     * A removed key gives the default in size. Otherwise an Int held in memory takes priority over
     * the preferences value, and a missing preference falls back to the default as well.
     */
    fun readInt(property: PropertyDescriptor2<*>): Any {
        val storage = this.extra as Storage
        val key = this.payload as String
        var value = this.size

        if (key !in storage.removedKeys) {
            val memoryValue = storage.memoryValues[key]
            if (memoryValue is Int) {
                value = memoryValue
            } else {
                value = storage.preferences.getInt(key, value)
            }
        }

        return value
    }

    /**
     * Both arrays get twice the length given by size. Existing entries are copied, and new index
     * slots hold -1 so that describePath skips them.
     */
    fun grow() {
        val newSize = this.size * 2
        this.payload = (this.payload as Array<*>).copyOf(newSize)
        this.extra = IntArray(newSize) { -1 }.also { (this.extra as IntArray).copyInto(it) }
    }

    /**
     * The value must be a Number and is stored as its Int value, so a Long of 5 is written as 5.
     */
    fun writeInt(value: Any, property: PropertyDescriptor2<*>) {
        (this.extra as Storage).putValue(this.payload as String, (value as Number).toInt())
    }

    /**
     * Only one callback can be registered under the fixed tag, and a second call fails in require
     * with IllegalArgumentException. If state has already been restored (size > 0), a deferred
     * task carrying the callback is posted to the main looper.
     */
    fun addLifecycleCallback(callback: LifecycleHelper) {
        val map = payload as MutableMap<Any?, Any?>
        require(!map.containsKey("ConnectionlessLifecycleHelper")) { "LifecycleCallback with tag ConnectionlessLifecycleHelper already added to this fragment." }
        map["ConnectionlessLifecycleHelper"] = callback
        if (size > 0) LooperHandler(
            Looper.getMainLooper(), 2
        ).post(DeferredTask(11, this, false, callback))
    }

    /**
     * Serializes the held event as a LogEventRequest. When i is 0 the result is UTF-8 JSON with
     * null values omitted, and for any other value it is the binary form written by
     * ProtoEncoderContext.
     */
    fun encodeLog(i: Int): ByteArray {
        val clientEventData = payload as com.google.crypto.tink.internal.s
        val infoBuilder = extra as ClientInfoBuilder
        // jsonMode is true only when i is 0, because 0 xor 1 equals 1, while i = 1 gives 0 and i =
        // 2 gives 3.
        infoBuilder.jsonMode = 1 == (i xor 1)
        val builder = extra as ClientInfoBuilder
        // The builder's flag is cleared before the builder is wrapped in a new ClientInfo and
        // attached to the event, and this happens on every call.
        builder.flag = java.lang.Boolean.FALSE
        clientEventData.a = ClientInfo(builder)
        PayloadTransformer.initialize()
        val payloadTransformer = PayloadTransformer.instance

        if (i == 0) {
            val logEventDict = LogEventRequest(clientEventData)
            val jsonEncoderBuilder = JsonEncoderBuilder()
            payloadTransformer.configure(jsonEncoderBuilder)
            jsonEncoderBuilder.ignoreNullValues = true

            val str = StringWriter()
            try {
                val jsonWriter = JsonObjectEncoderContext(
                    str,
                    jsonEncoderBuilder.objectEncoders,
                    jsonEncoderBuilder.valueEncoders,
                    jsonEncoderBuilder.fallbackEncoder,
                    jsonEncoderBuilder.ignoreNullValues
                )
                jsonWriter.encode(logEventDict)
                jsonWriter.close()
                jsonWriter.writer.flush()
            } catch (e2: IOException) {
                // swallow IO exceptions
            }

            val out = str.toString()
            val charset = Charsets.UTF_8
            return out.toByteArray(charset)
        } else {
            val logEventDict2 = LogEventRequest(clientEventData)
            val binaryEncoderBuilder = ProtoEncoderBuilder()
            binaryEncoderBuilder.objectEncoders = HashMap<Any?, Any?>()
            binaryEncoderBuilder.valueEncoders = HashMap<Any?, Any?>()
            binaryEncoderBuilder.fallbackEncoder = ProtoEncoderBuilder.DEFAULT_FALLBACK_ENCODER
            payloadTransformer.configure(binaryEncoderBuilder)

            // Copies of the configured encoder maps are handed to the context rather than the
            // builder's own maps.
            val map = HashMap<Any?, Any?>(binaryEncoderBuilder.objectEncoders as HashMap<*, *>)
            val hashMap = HashMap<Any?, Any?>(binaryEncoderBuilder.valueEncoders as HashMap<*, *>)
            val fallbackEncoder = binaryEncoderBuilder.fallbackEncoder as FallbackObjectEncoder
            val outputStream = ByteArrayOutputStream()

            try {
                val objectEncoderContext1 = ProtoEncoderContext(outputStream, map, hashMap, fallbackEncoder)
                // Fails with EncodingException when configure registered no encoder for
                // LogEventRequest.
                val encoder = map[LogEventRequest::class.java] as ObjectEncoder?
                    ?: throw EncodingException("No encoder for ${(LogEventRequest::class.java)}")
                encoder.encode(logEventDict2, objectEncoderContext1)
            } catch (e2: IOException) {
                // swallow IO exceptions
            }

            return outputStream.toByteArray()
        }
    }

    override fun toString(): String {
        // Only kind 2 holders print their path, and every other kind uses the default Object text.
        return when (kind) {
            2 -> describePath() as String
            else -> super.toString()
        }
    }

    /**
     * Handles an activity result for each registered callback. For request 1, RESULT_OK clears the
     * stored failure and sends message 3 to the manager's handler. RESULT_CANCELED reports a new
     * ConnectionResult whose code comes from the extra (default 13), and only when a failure was
     * stored. For request 2, an availability check returning 0 clears the failure and sends
     * message 3.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (lifecycleCallback in (payload as Map<*, *>).values as Collection<LifecycleHelper>) {
            val failedRef = lifecycleCallback.failedResolution
            val manager = lifecycleCallback.apiManager
            val storedConnectionResultInfo = failedRef.get() as FailedConnection?
            if (requestCode != 1) {
                if (requestCode == 2) {
                    val context = lifecycleCallback.lifecycleActivity()
                    val errorCode = lifecycleCallback.availability.checkAvailability(ApiAvailability.MIN_VERSION, context)
                    if (errorCode == 0) {
                        failedRef.set(null)
                        val n = manager.handler
                        n.sendMessage(n.obtainMessage(3))
                        continue
                    }
                    // With request 2, nothing is reported when no failure is stored, or when both
                    // the stored result and the new check show 18.
                    if (storedConnectionResultInfo == null || storedConnectionResultInfo.result.b == 18 && errorCode == 18) {
                        continue
                    }
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    failedRef.set(null)
                    val n = manager.handler
                    n.sendMessage(n.obtainMessage(3))
                    continue
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (storedConnectionResultInfo != null) {
                        val errorCode: Int = data?.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) ?: 13
                        val connectionResult = ConnectionResult(1, errorCode, null, storedConnectionResultInfo.result.toString())
                        val clientId = storedConnectionResultInfo.clientId
                        failedRef.set(null)
                        manager.onConnectionFailed(connectionResult, clientId)
                    }
                    continue
                }
            }

            // Every path that did not continue ends here, and any stored failure is cleared before
            // it is reported once to the manager.
            if (storedConnectionResultInfo != null) {
                val handlerResult = storedConnectionResultInfo.result
                val handlerExtraData = storedConnectionResultInfo.clientId

                failedRef.set(null)
                manager.onConnectionFailed(handlerResult, handlerExtraData)
            }
        }
    }

    /**
     * Sets size to 1 to mark state as restored, keeps the bundle in extra, and gives each callback
     * the sub-bundle saved under its tag, or null when there is no saved state.
     */
    fun onRestoreState(savedState: Bundle?) {
        size = 1
        extra = savedState

        for ((tag, lifecycleCallback) in payload as Map<String, LifecycleHelper>) {
            lifecycleCallback.onCreate(savedState?.getBundle(tag))
        }
    }

    /**
     * Writes one bundle per tag. A callback with a stored failed resolution also records
     * resolving_error, the client id, the status and the resolution. Callbacks without a failure
     * still get an empty bundle.
     */
    fun onSaveState(outState: Bundle?) {
        if (outState != null) {
            for ((key, callback) in payload as Map<String, LifecycleHelper>) {

                val state = Bundle()

                val storedConnectionResult = callback.failedResolution.get() as FailedConnection?
                if (storedConnectionResult != null) {
                    val connectionResultInfo = storedConnectionResult.result
                    state.putBoolean("resolving_error", true)
                    state.putInt("failed_client_id", storedConnectionResult.clientId)
                    state.putInt("failed_status", connectionResultInfo.b)
                    state.putParcelable("failed_resolution", connectionResultInfo.c)
                }
                outState.putBundle(key, state)
            }
        }
    }
}
