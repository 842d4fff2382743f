// Stand-in for the ad mediation server (sdk.mediation.example): SDK config, user id, enabled ad networks, zone and default waterfalls, ad reports and the SDK's error envelopes, on a loopback port.
package com.pelnomex.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import ir.tapsell.core.SDK_BASE_URL_PROPERTY
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The stand-in server: every waterfall comes from [zones], its own data, and names the "Legacy"
 * ad network, whose stand-in SDK fills from its own data too; nothing here is a paid ad. A zone it
 * does not know gets 404. Start it with [start] (or [startForApp], which also points the SDK at it).
 */
object MediationStub {
    /** What the stand-in received, one line each; also printed to stdout. */
    @JvmField val log = CopyOnWriteArrayList<String>()

    /** The reports the SDK posted, as JSON objects. */
    @JvmField val reports = CopyOnWriteArrayList<Map<String, Any?>>()

    /** The error events the SDK's Sentry reporter posted, one envelope each: its header, the item's header, the event. */
    @JvmField val envelopes = CopyOnWriteArrayList<List<Map<String, Any?>>>()

    /** One zone's waterfall: its ad type and the ad network zones to try, in order, on [network]. */
    class Zone(val adType: String, val networkZones: List<String>, val network: String = "Legacy")

    /** The zones the stand-in serves; a network zone containing "nofill" is never filled by the network. */
    @JvmField val zones = linkedMapOf(
        "YOUR_BANNER_ZONE_ID" to Zone("BANNER", listOf("standin-banner-main")),
        "nofill-banner" to Zone("BANNER", listOf("nofill-banner")),
        "YOUR_ZONE_ID" to Zone("PRE_ROLL", listOf("standin-preroll-main")),
        "YOUR_PRE_ROLL_ZONE_ID" to Zone("PRE_ROLL", listOf("nofill-preroll", "standin-preroll-backup")),
        // A zone served by a network whose adapter the app does not ship: the SDK reports the unknown name as an error.
        "YOUR_REWARDED_ZONE_ID" to Zone("REWARDED", listOf("standin-rewarded"), network = "AdMob"),
    )

    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    private val userIds = AtomicInteger()
    private var server: HttpServer? = null

    private class Reply(val status: Int, val body: Any?)

    /** Starts the stand-in on [port] (0 picks a free one) and returns its base URL. */
    @JvmStatic @JvmOverloads
    fun start(port: Int = 0): String {
        stop()
        log.clear(); reports.clear(); envelopes.clear()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    /**
     * Starts the stand-in once per process and sets the SDK's base URL property to it: the SDK
     * starts once per process and keeps the URL it read, so a running stand-in stays.
     */
    @JvmStatic @JvmOverloads
    fun startForApp(port: Int = 0): String = (server?.let { "http://127.0.0.1:${it.address.port}/" } ?: start(port))
        .also { System.setProperty(SDK_BASE_URL_PROPERTY, it) }

    @JvmStatic fun stop() { server?.stop(0); server = null }

    @JvmStatic fun main(args: Array<String>) {
        val base = start(System.getProperty("pelnomex.mediation.stub.port", "8481").toInt())
        println("Mediation stand-in on $base  (-D$SDK_BASE_URL_PROPERTY=$base)")
        CountDownLatch(1).await()
    }

    private fun say(line: String) { log += line; println(line) }

    private fun respond(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/")
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        say("${ex.requestMethod} /$path")
        val reply = try { route(ex.requestMethod, path.split('/'), body) } catch (e: Exception) { Reply(400, mapOf("message" to "Bad request: $e")) }
        val bytes = gson.toJson(reply.body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(method: String, p: List<String>, body: String): Reply = when {
        method == "GET" && p.take(3) == listOf("api", "v1", "sdk-config") -> Reply(200, sdkConfig())
        method == "POST" && p.take(4) == listOf("api", "v1", "user", "info") ->
            Reply(200, mapOf("userId" to "standin-user-${userIds.incrementAndGet()}"))
        method == "GET" && p.take(4) == listOf("api", "v1", "ad-network-app", "enabled") -> Reply(200, enabledAdNetworks())
        method == "POST" && p.take(4) == listOf("api", "v1", "waterfall", "zone") -> {
            val zoneId = p.getOrNull(4).orEmpty()
            zones[zoneId]?.let { Reply(200, waterfall(zoneId, it)) } ?: Reply(404, mapOf("message" to "Unknown zone $zoneId"))
        }
        method == "POST" && p.take(4) == listOf("api", "v1", "waterfall", "default") ->
            Reply(200, zones.mapValues { (zoneId, zone) -> waterfall(zoneId, zone) })
        method == "POST" && p.take(3) == listOf("api", "v1", "report") -> {
            JsonParser.parseString(body).asJsonArray.forEach {
                @Suppress("UNCHECKED_CAST")
                reports += gson.fromJson(it, Map::class.java) as Map<String, Any?>
            }
            say("reports: ${reports.size} stored")
            Reply(200, emptyMap<String, Any>())
        }
        // The Sentry envelope endpoint of the DSN the config names: one JSON line each for the header, the item's header, the event.
        method == "POST" && p.size >= 3 && p[0] == "api" && p[2] == "envelope" -> {
            @Suppress("UNCHECKED_CAST")
            val lines = body.lines().filter { it.isNotBlank() }.map { gson.fromJson(it, Map::class.java) as Map<String, Any?> }
            if (lines.size != 3 || lines[0]["dsn"] == null || lines[1]["type"] != "event") Reply(400, mapOf("message" to "Not an event envelope"))
            else {
                envelopes += lines
                say("envelope ${lines[0]["eventId"]}: ${lines[2]["level"]} ${lines[2]["message"]}")
                Reply(200, mapOf("id" to lines[0]["eventId"]))
            }
        }
        else -> Reply(404, mapOf("message" to "No such endpoint: $method /${p.joinToString("/")}"))
    }

    private fun sdkConfig() = mapOf(
        "id" to "standin-config-1",
        "appStatus" to "ACTIVE",
        "logLevel" to "DEBUG",
        "configUpdateEnabled" to false,
        "userIdUpdateEnabled" to false,
        "proxyEnabled" to false,
        "mediationReportBulkCount" to 1,
        // The SDK's error reporting: errors and worse go to this stand-in's envelope endpoint, with a periodic report.
        "sentryDsn" to "http://standin@127.0.0.1:${server?.address?.port}/1",
        "sentryLogLevel" to "ERROR",
        "sentryReportEnabled" to true,
    )

    private fun enabledAdNetworks() = mapOf(
        "adNets" to listOf(mapOf("name" to "Legacy", "appKey" to "standin-legacy-key", "timeout" to 10_000)),
    )

    private fun waterfall(zoneId: String, zone: Zone) = mapOf(
        "adType" to zone.adType,
        "waterfallId" to "standin-waterfall-$zoneId",
        "waterfall" to zone.networkZones.map {
            mapOf("jsonType" to zone.adType, "name" to zone.network, "zoneId" to it, "gapTime" to 5_000, "timeout" to 10_000)
        },
    )
}
