// Stand-in for the video service's backend (the app's api.videoservice.example/api/ and the config at api.streaming.example) on a loopback port.
package com.pelnomex.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnomex.app.api_pelnomex.API_BASE_PROPERTY
import com.pelnomex.app.api_pelnomex.CONFIG_URL_PROPERTY
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import kotlin.random.Random

/**
 * The stand-in server: answers the app's Retrofit calls from [Catalog] and its in-memory users.
 * Start it with [start] (or [startForApp], which also points the app's base URLs at it); `main` runs it standalone.
 */
object BackendStub {
    /** Everything the stand-in "sends" (one-time codes) and records, one line each; also printed to stdout. */
    @JvmField val log = CopyOnWriteArrayList<String>()

    class User(val mobile: String, var parentalCode: Int, val remainedDays: Int) {
        var name = ""; var email = ""; var credential: String? = null
        val favorites = LinkedHashSet<String>()
    }
    class Interactions {
        val likes = HashSet<String>(); val dislikes = HashSet<String>(); val rates = HashMap<String, Int>()
        val comments = ArrayList<Map<String, String>>()
    }
    private class Reply(val status: Int, val body: Any?, val type: String = "application/json; charset=utf-8")
    private class Req(ex: HttpExchange, val user: User?) {
        val method: String = ex.requestMethod
        val path = ex.requestURI.rawPath.removePrefix("/").removePrefix("api/")
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val token: String? = ex.requestHeaders.getFirst("X-USER-TOKEN")
        val headers = ex.requestHeaders
        val body: JsonObject = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            .takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        fun str(key: String) = body[key]?.takeIf { !it.isJsonNull }?.asString
        fun int(key: String) = query[key]?.toIntOrNull()
        fun bool(key: String) = query[key]?.toBooleanStrictOrNull()
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private lateinit var catalog: Catalog
    private val users = HashMap<String, User>()
    private val sessions = HashMap<String, String>()
    private val otps = HashMap<String, Pair<String, String>>()
    private val parentalOtps = HashMap<String, String>()
    private val tvCodes = HashMap<String, String?>()
    private val interactions = HashMap<String, Interactions>()

    /** Starts on 127.0.0.1:[port] (0 = any free port) with the data in [dataDir]; returns the API base URL (".../api/"). */
    @JvmStatic @JvmOverloads
    fun start(port: Int = 0, dataDir: File = File(System.getProperty("pelnomex.stub.data", "stubs/data"))): String {
        stop()
        log.clear(); users.clear(); sessions.clear(); otps.clear(); parentalOtps.clear(); tvCodes.clear(); interactions.clear()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        catalog = Catalog(dataDir, "http://127.0.0.1:${http.address.port}/")
        listen(http)
        return "http://127.0.0.1:${http.address.port}/api/"
    }

    private fun listen(http: HttpServer) {
        http.createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
        http.start()
        server = http
    }

    private var offlinePort = 0

    /** Out of the device's reach (it went offline): takes no connection until [reachable], keeping its state. */
    @JvmStatic fun unreachable() { offlinePort = server?.address?.port ?: return; stop() }

    /** Back in reach on the same port, with the state it kept. */
    @JvmStatic fun reachable() {
        if (server == null && offlinePort != 0) listen(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), offlinePort), 0))
    }

    /** Starts the stand-in and sets the app's two base URL properties (API base and config URL) to it. */
    @JvmStatic @JvmOverloads
    fun startForApp(port: Int = 0): String = start(port).also {
        System.setProperty(API_BASE_PROPERTY, it)
        System.setProperty(CONFIG_URL_PROPERTY, it.removeSuffix("api/") + "v1/HomePage/GetConfig")
    }

    @JvmStatic fun stop() { server?.stop(0); server = null }

    @JvmStatic fun main(args: Array<String>) {
        val base = start(System.getProperty("pelnomex.stub.port", "8480").toInt())
        println("Backend stand-in on $base  (-D$API_BASE_PROPERTY=$base -D$CONFIG_URL_PROPERTY=${base.removeSuffix("api/")}v1/HomePage/GetConfig)")
        CountDownLatch(1).await()
    }

    private fun say(line: String) { log += line; println(line) }

    private fun respond(ex: HttpExchange) {
        val reply = try {
            route(Req(ex, ex.requestHeaders.getFirst("X-USER-TOKEN")?.let { sessions[it] }?.let { users[it] }))
        } catch (e: Exception) { fail(400, "Bad request: $e") }
        val bytes = when (val b = reply.body) { null -> ByteArray(0); is ByteArray -> b; is String -> b.toByteArray(); else -> gson.toJson(b).toByteArray() }
        ex.responseHeaders.add("Content-Type", reply.type)
        if (ex.requestMethod == "HEAD") ex.sendResponseHeaders(reply.status, -1)
        else { ex.sendResponseHeaders(reply.status, bytes.size.toLong().takeIf { it > 0 } ?: -1); ex.responseBody.write(bytes) }
    }

    private fun ok(data: Any?, message: String = "OK") = Reply(200, mapOf("code" to 200, "message" to message, "data" to data))
    private fun fail(status: Int, message: String, data: Any? = null) = Reply(status, mapOf("code" to status, "message" to message, "data" to data))
    private fun text(status: Int, body: String) = Reply(status, body, "text/plain; charset=utf-8")
    private fun digits(n: Int) = (1..n).joinToString("") { "${Random.nextInt(10)}" }
    private fun newToken() = (1..32).joinToString("") { "${"abcdefghijklmnopqrstuvwxyz0123456789"[Random.nextInt(36)]}" }

    private val needsUser = Regex("v1/(users|interaction|tv/verify|vod/movie)/.*")

    private fun route(q: Req): Reply {
        val (m, p) = q.method to q.path
        val segments = p.split('/')
        val id = if (segments.last() in setOf("like", "dislike", "page", "link")) segments[segments.size - 2] else segments.last()
        if (p.startsWith("img/")) return Reply(200, png(p), "image/png")
        if (p.startsWith("media/")) return media(p.removePrefix("media/"))
        if (needsUser.matches(p) && q.user == null) return fail(401, "Unauthorized")
        val u = q.user
        return when {
            m == "GET" && p == "v1/HomePage/GetConfig" -> config(q)
            m == "POST" && p == "v2/users/register" -> register(q)
            m == "POST" && p == "v2/users/verify" -> verify(q)
            m == "GET" && p == "v1/users/profile" -> ok(profile(u!!))
            m == "PUT" && p == "v1/users/profile" -> saveProfile(q, u!!)
            m == "PUT" && p == "v1/users/credentials" -> { u!!.credential = q.str("credential") ?: q.str("password"); ok(token(q.token!!, u)) }
            m == "POST" && p == "v1/users/logout" -> { sessions.remove(q.token); say("Logout ${u!!.mobile}"); ok(null) }
            m == "GET" && p == "v1/users/favorites" -> ok(u!!.favorites.mapNotNull(catalog::title).let { favs ->
                mapOf("movies" to favs.filter { it.type == "MOVIE" }.map(catalog::carouselEntry),
                    "series" to favs.filter { it.type == "SERIES" }.map(catalog::carouselEntry)) })
            m in setOf("POST", "DELETE") && p.startsWith("v1/users/favorites/") -> catalog.title(id)?.let {
                if (m == "DELETE") u!!.favorites.remove(id) else u!!.favorites.add(id); ok(null) } ?: fail(404, "No such title")
            m == "GET" && p == "v1/users/parental/list/pg" -> ok(catalog.data.ageRatings.map { mapOf("code" to it.code, "title" to it.title) })
            m == "POST" && p == "v1/users/parental/reassign/pg/otp" ->
                digits(5).let { parentalOtps[u!!.mobile] = it; say("Parental OTP for ${u.mobile}: $it"); text(200, "true") }
            m == "POST" && p == "v1/users/parental/reassign/pg/validate/otp" -> validateParental(q, u!!)
            m == "GET" && p == "v1/tv/generate/code" -> digits(6).let { tvCodes[it] = null; say("TV login code: $it"); ok(mapOf("code" to it)) }
            m == "GET" && p == "v1/tv/generate/token" -> tvToken(q.query["code"].orEmpty())
            m == "POST" && p == "v1/tv/verify/code" -> q.query["code"].orEmpty().let { code ->
                if (code !in tvCodes) fail(404, "Code is invalid.", mapOf("codeValidationResponse" to "Code is invalid."))
                else { tvCodes[code] = u!!.mobile; say("TV code $code bound to ${u.mobile}")
                    ok(mapOf("codeValidationResponse" to "Code entered correctly.")) } }
            m == "GET" && p.startsWith("v3/home/") -> home(p.removePrefix("v3/home/"), q.headers.getFirst("X-PARENTAL-CODE")?.toIntOrNull())
            m == "GET" && p.startsWith("v2/page/link/episode/") -> catalog.titleOfVideo(id)?.takeIf { it.type == "SERIES" }
                ?.let { ok(catalog.downloads(it, id)) } ?: fail(404, "No such episode")
            m == "GET" && p.startsWith("v2/page/") -> catalog.title(id)?.let { ok(mapOf(it.type.lowercase() to page(it, u))) } ?: fail(404, "No such title")
            m in setOf("PUT", "DELETE") && p.startsWith("v1/vod/movie/") -> like(id, p.substringAfterLast('/') == "like", m == "PUT", u!!)
            m == "PUT" && p.startsWith("v1/interaction/comment/") -> comment(id, q, u!!)
            m == "PUT" && p.startsWith("v1/interaction/rate/") -> rate(id, q.int("rate"), u!!)
            m == "GET" && p == "v1/issues/types" -> ok(catalog.data.issueTypes.map { mapOf("code" to it.code, "title" to it.title) })
            m == "POST" && p == "v1/issues" -> report(q, u)
            m == "GET" && p.startsWith("v1/vod/videos/") -> videoLink(id, u)
            m == "GET" && p == "v1/vod/search/filter" -> ok(page(search(q), q).map(catalog::searchResult))
            m == "GET" && p == "v2/vod/search/filter" -> search(q).let { all -> ok(mapOf("programs" to page(all, q).map { catalog.program(it) },
                "sliderPrograms" to if ((q.int("page") ?: 0) != 0) null
                    else all.sortedByDescending { it.imdb }.take(3).map { catalog.program(it, slider = true) })) }
            m == "GET" && p == "v1/vod/search/filter/allItems" -> ok(listOf("country", "pg", "genre", "category").associateWith(catalog::filterItems))
            m == "GET" && p == "v1/vod/search/filter/genre" -> ok(catalog.filterItems("genre"))
            m == "GET" && p == "v1/vod/search/filter/category" -> ok(catalog.filterItems("category"))
            m == "GET" && p == "v1/tv/search/items" -> ok(catalog.tvFilterItems())
            m == "GET" && p.startsWith("v1/tags/") -> artist(id)
            m == "POST" && p == "v1/analytics/watch" -> {
                say("Watch ${q.str("type")} ${q.str("id")} \"${q.str("title")}\" genre=${q.str("genre")} by ${u?.mobile ?: "guest"}"); ok(null) }
            else -> fail(404, "No route for $m /$p")
        }
    }

    private fun register(q: Req): Reply {
        val mobile = q.str("principal").orEmpty()
        if (!Regex("09\\d{9}").matches(mobile)) return fail(400, "Invalid mobile number")
        val key = newToken(); val code = digits(5)
        otps[key] = mobile to code
        say("OTP for $mobile: $code")
        return ok(token(key, users[mobile] ?: newUser(mobile)))
    }

    private fun verify(q: Req): Reply {
        val (mobile, code) = otps[q.str("token")] ?: return fail(400, "Unknown request")
        if (mobile != q.str("principal") || code != q.str("code")) return fail(400, "Wrong code")
        otps.remove(q.str("token"))
        val user = users.getOrPut(mobile) { newUser(mobile) }
        return ok(token(session(user), user))
    }

    private fun newUser(mobile: String) = catalog.data.signup.let { User(mobile, it.parentalControlCode, it.remainedDays) }
    private fun session(user: User) = newToken().also { sessions[it] = user.mobile; say("Login ${user.mobile}") }
    /** entity.Token. */
    private fun token(token: String, u: User) = mapOf("token" to token,
        "userProfile" to mapOf("name" to u.name.ifEmpty { null }, "mobile" to u.mobile, "parentalControlCode" to u.parentalCode))
    /** One data object for both readers of v1/users/profile: profile.getProfile.Data and entity.Profile. */
    private fun profile(u: User) = mapOf("name" to u.name, "mobile" to u.mobile, "email" to u.email, "image" to catalog.image("user-${u.mobile}"),
        "parentalControlCode" to u.parentalCode, "parentalControlTitle" to catalog.data.ageRatings.firstOrNull { it.code == u.parentalCode }?.title,
        "remainedDays" to u.remainedDays)

    private fun saveProfile(q: Req, u: User): Reply {
        val oldEmail = u.email
        q.str("name")?.let { u.name = it }
        q.str("email")?.let { u.email = it }
        return ok(mapOf("name" to u.name, "mobile" to u.mobile, "email" to u.email,
            "newEmail" to u.email.takeIf { it != oldEmail }, "emailUpdateToken" to ""))
    }

    private fun validateParental(q: Req, u: User): Reply {
        val rating = catalog.data.ageRatings.firstOrNull { it.code == q.int("ageRatingCode") } ?: return text(400, "Unknown age rating")
        if (parentalOtps[u.mobile] == null || parentalOtps[u.mobile] != q.query["otpCode"]) return text(400, "Wrong code")
        parentalOtps.remove(u.mobile); u.parentalCode = rating.code
        say("Parental control of ${u.mobile} set to ${rating.title}")
        return text(200, rating.title)
    }

    private fun tvToken(code: String): Reply {
        if (code !in tvCodes) return fail(404, "Unknown code", mapOf("token" to null))
        val mobile = tvCodes[code] ?: return ok(mapOf("token" to null), "Waiting for the phone")
        tvCodes.remove(code)
        return ok(mapOf("token" to session(users.getValue(mobile))))
    }

    private fun config(q: Req): Reply {
        val c = catalog.config
        val v = c.stores[q.query["store"]] ?: c.stores.getValue("default")
        val app = q.int("appVersion") ?: 0
        val supported = (q.int("androidVersion") ?: 0) >= c.minAndroidVersion
        val message = c.messages.getValue(when {
            !supported -> "unsupported"; app < v.minForceVersion -> "force"; app < v.lastPublishedVersion -> "update"; else -> "current" })
        return Reply(200, mapOf("lastPublishedVersion" to if (supported) v.lastPublishedVersion else app,
            "minForceVersion" to if (supported) v.minForceVersion else 0,
            "message" to message, "isTapsellPrerollEnabled" to c.isTapsellPrerollEnabled, "isTapsellNativeAdsEnabled" to c.isTapsellNativeAdsEnabled,
            "forceLoginForVideos" to c.forceLoginForVideos, "downloadType" to c.downloadType))
    }

    /** Filters by q, types, tags (OR within a kind, AND across kinds; a sorting id in tags sorts), years, IMDb range, dubbed, subtitle. */
    private fun search(q: Req): List<Title> {
        val words = q.query["q"].orEmpty().trim().lowercase()
        val types = q.query["types"]?.split(',')?.map { it.trim().uppercase() }?.filter { it.isNotEmpty() && it != "ALL" }.orEmpty()
        val tags = q.query["tags"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val sort = tags.firstOrNull { t -> catalog.data.sorting.any { it.id == t } }
        val groups = tags.filter { it != sort }.groupBy { catalog.kindOf(it) }
        return sorted(catalog.titles.filter { t ->
            (words.isEmpty() || words in t.title.lowercase() || words in t.englishTitle.lowercase()) &&
                (types.isEmpty() || t.type in types) &&
                groups.values.all { g -> g.any { it in catalog.tagsOf(t) } } &&
                t.year >= (q.int("fromYear") ?: 0) && t.year <= (q.int("toYear") ?: 9999) &&
                t.imdb >= (q.int("fromImdb") ?: 0) && t.imdb <= (q.int("toImdb") ?: 10) &&
                (q.bool("isDubbed") != true || t.dubbed) && (q.bool("hasSubtitle") != true || t.subtitle)
        }, sort)
    }
    private fun sorted(list: List<Title>, sort: String?) = when (sort) {
        "imdb" -> list.sortedByDescending { it.imdb }; "newest" -> list.sortedByDescending { it.year }; else -> list }
    private fun page(list: List<Title>, q: Req): List<Title> {
        val size = q.int("size") ?: 20
        return list.drop((q.int("page") ?: 0) * size).take(size)
    }

    /** home.model.HomeSectionDto rows of a tab; titles rated above the X-PARENTAL-CODE's age are left out. */
    private fun home(tab: String, parentalCode: Int?): Reply {
        val rows = (if (tab == "series") catalog.data.home.series else if (tab == "movies") catalog.data.home.movies else null)
            ?: return fail(404, "No such tab")
        val maxAge = catalog.data.ageRatings.firstOrNull { it.code == parentalCode }?.age ?: Int.MAX_VALUE
        val pool = catalog.titles.filter { it.type == (if (tab == "series") "SERIES" else "MOVIE") && catalog.rating(it).age <= maxAge }
        return ok(rows.mapNotNull { row ->
            if (row.kind == "genres") mapOf("genres" to catalog.data.genres.filter { g -> pool.any { g.id in it.genres } }.map { g ->
                mapOf("deepLink" to "pelnomex://category/${g.id}", "fillValue" to g.id, "farsiTitle" to g.name,
                    "englishTitle" to g.englishName, "image" to catalog.image(g.id)) })
            else (row.ids?.mapNotNull { id -> pool.firstOrNull { it.id == id } }
                ?: sorted(pool.filter { row.tag == null || row.tag in catalog.tagsOf(it) }, row.sort))
                .take(row.limit ?: Int.MAX_VALUE).takeIf { it.isNotEmpty() }?.let { items ->
                    mapOf(row.kind to mapOf("deepLink" to "pelnomex://category/${row.tag ?: row.sort ?: tab}", "fillValue" to (row.tag ?: row.sort ?: tab),
                        "title" to row.title, "moreTitle" to catalog.data.home.moreTitle, "programs" to items.map(catalog::homeProgram))) }
        })
    }

    /** movie_detail.model.movie.MovieModel or model.series.Series, with the program's and this user's interactions. */
    private fun page(t: Title, u: User?): Map<String, Any?> {
        val director = t.cast.firstOrNull { it.role == "DIRECTOR" }?.person
        val byDirector = catalog.titles.filter { o -> o.id != t.id && o.type == t.type && o.cast.any { it.role == "DIRECTOR" && it.person == director } }
        // The app opens a related title as the same type as the page (a movie's as a movie), so only titles of that type are related.
        val related = catalog.titles.filter { o -> o.id != t.id && o.type == t.type && o.genres.any { it in t.genres } }
        val base = mapOf("baseDetails" to catalog.baseDetails(t), "metadata" to catalog.metadata(t),
            "relatedPrograms" to catalog.related("Related", "pelnomex://category/${t.genres.first()}", 1, related),
            "moreFromDirector" to byDirector.takeIf { it.isNotEmpty() }
                ?.let { catalog.related(catalog.person(director!!)!!.name, "pelnomex://artist/$director", 2, it) },
            "programInteractions" to programInteractions(t.id), "userInteractions" to u?.let { userInteractions(t.id, it) })
        if (t.type == "MOVIE") return base + ("link" to catalog.video(t.id))
        val episodes = catalog.episodes(t)
        return base + mapOf("firstEpisodeLink" to catalog.video(episodes.first()[0]),
            "seasons" to episodes.groupBy({ it[1] }) { mapOf("episodeNumber" to it[2].toInt(), "link" to catalog.video(it[0]), "videoId" to it[0]) })
    }
    private fun programInteractions(id: String) = (interactions[id] ?: Interactions()).let { i ->
        mapOf("likesCount" to i.likes.size, "dislikesCount" to i.dislikes.size,
            "likedPercent" to if (i.likes.size + i.dislikes.size == 0) 0 else 100 * i.likes.size / (i.likes.size + i.dislikes.size),
            "rate" to i.rates.values.average().takeIf { !it.isNaN() }, "rateCount" to i.rates.size,
            "comments" to i.comments, "commentsCount" to i.comments.size) }
    private fun userInteractions(id: String, u: User) = (interactions[id] ?: Interactions()).let { i ->
        mapOf("isFavorite" to (id in u.favorites), "liked" to (u.mobile in i.likes), "disliked" to (u.mobile in i.dislikes), "rate" to i.rates[u.mobile]) }

    private fun like(id: String, like: Boolean, put: Boolean, u: User): Reply {
        catalog.title(id) ?: return fail(404, "No such title")
        val i = interactions.getOrPut(id) { Interactions() }
        (if (like) i.likes else i.dislikes).let { if (put) it.add(u.mobile) else it.remove(u.mobile) }
        if (put) (if (like) i.dislikes else i.likes).remove(u.mobile)
        return ok(null)
    }

    private fun comment(id: String, q: Req, u: User): Reply {
        val words = q.str("comment")?.trim().orEmpty()
        if (catalog.title(id) == null || words.isEmpty()) return text(400, "Empty comment or unknown title")
        interactions.getOrPut(id) { Interactions() }.comments += mapOf("comment" to words, "commentDate" to "${LocalDate.now()}",
            "user" to u.name.ifEmpty { u.mobile.take(4) + "***" + u.mobile.takeLast(4) })
        say("Comment on $id by ${u.mobile}: $words")
        return text(200, "Comment saved")
    }

    private fun rate(id: String, rate: Int?, u: User): Reply {
        if (catalog.title(id) == null || rate == null || rate !in 1..10) return fail(400, "Unknown title or rate out of 1..10")
        interactions.getOrPut(id) { Interactions() }.rates[u.mobile] = rate
        return ok(mapOf("programInteraction" to programInteractions(id)))
    }

    private fun report(q: Req, u: User?): Reply {
        val t = catalog.title(q.str("programId").orEmpty()) ?: return fail(404, "No such title")
        val codes = q.body["issueCodes"]?.asJsonArray?.map { it.asInt }.orEmpty()
        val titles = codes.map { c -> catalog.data.issueTypes.firstOrNull { it.code == c }?.title ?: return fail(400, "Unknown issue code $c") }
        val description = q.str("userDescription").orEmpty()
        say("Issue report on ${t.id} by ${u?.mobile ?: "guest"}: ${titles.joinToString("، ")} / $description")
        return ok(mapOf("issueTitles" to titles.joinToString("، "), "userDescription" to description))
    }

    private fun videoLink(videoId: String, u: User?): Reply {
        val t = catalog.titleOfVideo(videoId) ?: return fail(404, "No such video")
        if (!t.free && u == null) return fail(401, "Login needed")
        return ok(mapOf("link" to catalog.video(videoId), "subtitleLink" to catalog.subtitle(t, videoId)))
    }

    /** entity.Person; carousels go through the app's DynamicContentDeserializer (render CAROUSEL, objects CarouselEntry). */
    private fun artist(id: String): Reply {
        val p = catalog.person(id) ?: return fail(404, "No such person")
        val works = catalog.titles.filter { t -> t.cast.any { it.person == id } }
        return ok(mapOf("id" to p.id, "value" to p.name,
            "fields" to mapOf("image" to catalog.image(p.id), "bio" to p.bio, "banner_mobile" to catalog.image("${p.id}-banner")),
            "bindings" to mapOf("role" to works.flatMap { t -> t.cast.filter { it.person == id }.map { it.role } }.distinct()),
            "items" to works.map(catalog::carouselEntry),
            "carousels" to works.groupBy { it.type }.entries.mapIndexed { i, (type, list) -> mapOf("title" to type, "moreTitle" to catalog.data.home.moreTitle,
                "deepLink" to "pelnomex://artist/$id/${type.lowercase()}", "order" to i,
                "render" to mapOf("type" to "CAROUSEL", "objectType" to type, "fillValue" to id),
                "objects" to list.map(catalog::carouselEntry), "pageSize" to mapOf("page" to 0, "size" to list.size)) }))
    }

    /** A small PNG whose colour comes from its name. */
    private fun png(name: String): ByteArray {
        val img = BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, 16, 9); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /**
     * A short silent MPEG-TS that a player prepares without a decoder: a PAT, a PMT of one AAC
     * (ADTS) stream, one PES of eight ADTS frames at time 0, then clock references at 0 and 10 s
     * (so that it plays, and seeks, as 10 s long).
     */
    private val silentTs: ByteArray by lazy {
        fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }
        fun crc(b: ByteArray): ByteArray {
            var c = -1
            for (x in b) { c = c xor ((x.toInt() and 0xFF) shl 24); repeat(8) { c = if (c < 0) (c shl 1) xor 0x04C11DB7 else c shl 1 } }
            return bytes(c ushr 24, c ushr 16, c ushr 8, c)
        }
        fun section(vararg v: Int) = bytes(0, *v).let { it + crc(it.copyOfRange(1, it.size)) }
        fun packet(pid: Int, payload: ByteArray) =
            (bytes(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10) + payload).copyOf(188)
                .also { it.fill(0xFF.toByte(), 4 + payload.size, 188) }
        fun pcr(base: Long) = (bytes(0x47, 0x01, 0x01, 0x20, 183, 0x10) + bytes((base shr 25).toInt(), (base shr 17).toInt(),
            (base shr 9).toInt(), (base shr 1).toInt(), ((base and 1L).toInt() shl 7) or 0x7E, 0)).copyOf(188).also { it.fill(0xFF.toByte(), 12, 188) }
        val frame = bytes(0xFF, 0xF1, 0x50, 0x40, 0x02, 0x1F, 0xFC) + ByteArray(9)
        val frames = ByteArray(0).let { f -> (1..8).fold(f) { a, _ -> a + frame } }
        packet(0, section(0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00)) +
            packet(0x100, section(0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00, 0x0F, 0xE1, 0x01, 0xF0, 0x00)) +
            packet(0x101, bytes(0, 0, 1, 0xC0, 0, 8 + frames.size, 0x80, 0x80, 0x05, 0x21, 0, 1, 0, 1) + frames) +
            pcr(0) + pcr(10L * 90_000)
    }

    /** Placeholders: an HLS playlist of one segment, the segment, a file per quality (the same short stream), a WebVTT subtitle. */
    private fun media(file: String): Reply {
        val id = file.substringBeforeLast('.').substringBefore('_').removeSuffix("-seg0")
        val t = catalog.titleOfVideo(id) ?: return fail(404, "No such video")
        return when (file.substringAfterLast('.')) {
            "m3u8" -> Reply(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n$id-seg0.ts\n#EXT-X-ENDLIST\n",
                "application/vnd.apple.mpegurl")
            "ts" -> Reply(200, silentTs, "video/mp2t")
            "mp4" -> Reply(200, silentTs, "video/mp2t")
            "vtt" -> if (!t.subtitle) fail(404, "No subtitle")
                else text(200, "WEBVTT\n\n00:00:00.000 --> 00:00:10.000\n${catalog.episodes(t).firstOrNull { it[0] == id }?.get(3) ?: t.title}\n")
            else -> fail(404, "No such file")
        }
    }
}
