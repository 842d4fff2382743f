// Stand-in for the push and analytics SDK's servers (config at cdn.tracker.example, the gateway at gateway.sdk.example, the crash store at sdk-sentry.tracker.example) on a loopback port.
package com.pelnomex.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import ir.dorravo.network.SDK_BASE_PROPERTY
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in: serves the SDK config per app, takes event parcels (keeping each device's events,
 * its push token and user ids, and answering with the user id it gives the device), crash reports,
 * and in-app messages queued for a user. Start it with [startForSdk], which points the SDK at it.
 */
object MetrixSdkStub {
    /** One line for each request it handled; also printed to stdout. */
    @JvmField val log = CopyOnWriteArrayList<String>()

    /** An event as received: the parcel it came in, the device's user id, and its JSON fields. */
    class ReceivedEvent(val parcelId: String, val userId: String, val type: String, val name: String?, val fields: JsonObject)

    class Device(val userId: String) {
        var pushToken: String? = null
        var customUserId: String? = null
        var phoneNumber: String? = null
        val parcels = LinkedHashSet<String>()
    }

    @JvmField val events = CopyOnWriteArrayList<ReceivedEvent>()
    @JvmField val crashes = CopyOnWriteArrayList<JsonObject>()
    /** The SDK's upstream messages (notification statuses, clicks, form data …), each a JSON object. */
    @JvmField val messages = CopyOnWriteArrayList<JsonObject>()

    /** The stamps of those messages' parcels ("metaData": app, device, sim, …), one JSON object a parcel. */
    @JvmField val parcelStamps = CopyOnWriteArrayList<JsonObject>()
    private val messageParcels = HashSet<String>()
    @JvmField val devices = ConcurrentHashMap<String, Device>()
    /** The config served to an app: settings by name; times in milliseconds. */
    @JvmField val configs = ConcurrentHashMap<String, MutableMap<String, Any>>()
    /** In-app messages waiting for a user id (by the "IN_APP" type), each a JSON object. */
    @JvmField val inAppMessages = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()

    /** How many of the next event parcels it turns away with a 503, as a server under load does. */
    @JvmField @Volatile var failNextParcels = 0

    private val gson = Gson()
    private var server: HttpServer? = null
    private var nextUser = 1

    private val defaultConfig: Map<String, Any> = mapOf(
        "sdkEnabled" to true,
        "maxEventAttributesCount" to 50,
        "maxEventAttributesLength" to 512,
        "eventsPostThrottleTime" to 1000L,
        "eventsPostTriggerCount" to 10,
        "sessionEndThreshold" to 30000L,
        "configUpdateInterval" to 1800000L
    )

    fun start(port: Int = 0): String {
        stop()
        log.clear(); events.clear(); crashes.clear(); messages.clear(); parcelStamps.clear(); synchronized(messageParcels) { messageParcels.clear() }; devices.clear(); configs.clear(); inAppMessages.clear()
        nextUser = 1; failNextParcels = 0
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    /** Starts it and points the SDK's URLs at it. */
    fun startForSdk(port: Int = 0): String = start(port).also { System.setProperty(SDK_BASE_PROPERTY, it) }

    @JvmStatic fun stop() { server?.stop(0); server = null }

    @JvmStatic fun main(args: Array<String>) {
        println("SDK stand-in at " + start(args.firstOrNull()?.toInt() ?: 0))
    }

    fun eventsNamed(name: String) = events.filter { it.name == name }

    private fun note(line: String) { log.add(line); println("[sdk-stub] $line") }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun send(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = (if (body == null) "" else gson.toJson(body)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun error(ex: HttpExchange, status: Int, message: String) {
        note("${ex.requestMethod} ${ex.requestURI.path} -> $status $message")
        send(ex, status, mapOf("error" to message))
    }

    private fun respond(ex: HttpExchange) {
        val path = ex.requestURI.path
        when {
            ex.requestMethod == "GET" && path == "/config/sdk-config" -> config(ex)
            ex.requestMethod == "POST" && path == "/v1/events" -> parcel(ex)
            ex.requestMethod == "POST" && path.startsWith("/api/") && path.endsWith("/store/") -> crash(ex)
            ex.requestMethod == "GET" && path == "/v1/messages" -> inAppMessages(ex)
            ex.requestMethod == "POST" && path == "/v1/messages" -> upstream(ex)
            else -> error(ex, 404, "no such endpoint")
        }
    }

    /** The app's config; with "versionCode" (the newer SDK's call) as a flat map of strings. */
    private fun config(ex: HttpExchange) {
        val q = query(ex)
        val appId = q["appId"]
        if (appId.isNullOrBlank()) return error(ex, 400, "appId is required")
        val config = LinkedHashMap(defaultConfig).apply { putAll(configs[appId] ?: emptyMap()) }
        note("GET config app=$appId version=${q["version"]}")
        if (q.containsKey("versionCode")) send(ex, 200, config.mapValues { it.value.toString() })
        else send(ex, 200, mapOf("timestamp" to System.currentTimeMillis(), "config" to config))
    }

    private fun parcel(ex: HttpExchange) {
        if (failNextParcels > 0) { failNextParcels--; return error(ex, 503, "busy, try again later") }
        val body = try {
            JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject
        } catch (e: Exception) {
            return error(ex, 400, "body is not a JSON object")
        }
        val parcelId = body.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        val parcelEvents = body.get("events")?.takeIf { it.isJsonArray }?.asJsonArray
        if (parcelId.isNullOrBlank() || parcelEvents == null) return error(ex, 400, "a parcel needs an id and events")
        val deviceKey = body.getAsJsonObject("metaData")?.getAsJsonObject("device")?.get("androidId")
            ?.takeIf { it.isJsonPrimitive }?.asString ?: "unknown-device"
        val device = synchronized(devices) { devices.getOrPut(deviceKey) { Device("user-${nextUser++}") } }
        // A parcel sent again (a retry whose answer was lost) is acknowledged without storing its events twice.
        if (!device.parcels.add(parcelId)) {
            note("POST parcel $parcelId again from ${device.userId}, not stored twice")
            return send(ex, 200, mapOf("userId" to device.userId, "status" to "duplicate"))
        }
        parcelEvents.forEach { element ->
            val event = element.asJsonObject
            val type = event.get("type")?.asString ?: "unknown"
            val name = event.get("name")?.takeIf { it.isJsonPrimitive }?.asString
            if (type == "metrixMessage") applyMessage(device, name, event.getAsJsonObject("data"))
            events.add(ReceivedEvent(parcelId, device.userId, type, name, event))
        }
        note("POST parcel $parcelId: ${parcelEvents.size()} events from ${device.userId}, whose user id is ${device.customUserId ?: "none"}")
        send(ex, 200, mapOf("userId" to device.userId, "status" to "ok"))
    }

    private fun applyMessage(device: Device, name: String?, data: JsonObject?) {
        val value = { key: String -> data?.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
        when (name) {
            "fcmToken" -> device.pushToken = value("token")
            "userCustomId" -> device.customUserId = value("customId")?.ifEmpty { null }
            "userAttributes" -> value("phoneNumber")?.let { device.phoneNumber = it }
        }
    }

    /** A parcel of upstream messages; one sent again is acknowledged without storing it twice. */
    private fun upstream(ex: HttpExchange) {
        val body = try {
            JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject
        } catch (e: Exception) {
            return error(ex, 400, "body is not a JSON object")
        }
        val parcelId = body.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        val parcelMessages = body.get("messages")?.takeIf { it.isJsonArray }?.asJsonArray
        if (parcelId.isNullOrBlank() || parcelMessages == null) return error(ex, 400, "a parcel needs an id and messages")
        if (synchronized(messageParcels) { messageParcels.add(parcelId) }) {
            parcelMessages.forEach { if (it.isJsonObject) messages.add(it.asJsonObject) }
            parcelStamps.add(body.getAsJsonObject("metaData") ?: JsonObject())
        }
        note("POST messages parcel $parcelId: ${parcelMessages.size()} messages, stamps ${body.getAsJsonObject("metaData")?.keySet() ?: "none"}")
        send(ex, 200, mapOf("status" to "ok"))
    }

    private fun crash(ex: HttpExchange) {
        val auth = ex.requestHeaders.getFirst("X-Sentry-Auth")
        if (auth.isNullOrBlank()) return error(ex, 401, "X-Sentry-Auth is required")
        val body = try {
            JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject
        } catch (e: Exception) {
            return error(ex, 400, "body is not a JSON object")
        }
        crashes.add(body)
        note("POST crash ${body.get("event_id")?.asString}")
        send(ex, 200, mapOf("id" to body.get("event_id")?.asString))
    }

    /** The in-app messages queued for the user, handed out once each. */
    private fun inAppMessages(ex: HttpExchange) {
        val q = query(ex)
        val userId = q["userId"]
        if (q["appId"].isNullOrBlank() || userId.isNullOrBlank()) return error(ex, 400, "appId and userId are required")
        val queued = inAppMessages.remove(userId) ?: emptyList<JsonObject>()
        note("GET messages for $userId: ${queued.size}")
        send(ex, 200, JsonArray().apply { queued.forEach { add(it) } })
    }
}
