// Stand-in for: the app's backend (the server behind the contour URLs, reached through Retrofit).
// Keeps its data in memory, seeded from stubs/data/backend.json, and does the real work of the
// endpoints the app calls: sign-in tokens it issues and checks (the "authorization" header that
// app.network.TokenInterceptor sends), news paging by limit/offset, the user's notifications
// (paging, unread count, read flag), project links (info), the user's data, push device ids and
// the news pictures (plain placeholders).
// Start: StubBackend.start() from tests, or main() from the command line (prints the address).
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class StubBackend private constructor(data: JsonObject, dataDir: File) {
    internal class User(@Volatile var fields: JsonObject, val notifications: MutableList<JsonObject>) {
        val login get() = fields.string("login")
    }

    class Tokens(val short: String, val long: String, val pin: String)

    internal val users = data.getValue("users").jsonArray.map { element ->
        val user = element.jsonObject
        User(user, user["notifications"]?.jsonArray?.map { it.jsonObject }.orEmpty().toMutableList())
    }
    private val news = data.getValue("news").jsonArray.map { it.jsonObject }
    private val info = data.getValue("info").jsonObject

    internal val shortTokens = ConcurrentHashMap<String, User>()
    internal val longTokens = ConcurrentHashMap<String, User>()
    internal val pinTokens = ConcurrentHashMap<String, User>()
    internal val deviceTokens = ConcurrentHashMap<String, String>()
    /** How many of the next push/deviceId calls fail with HTTP 500 (the app retries once). */
    @Volatile internal var pushFailures = 0
    /** How many of the next notifications/list calls fail with HTTP 500. */
    @Volatile internal var notificationFailures = 0

    internal val server = StubHttpServer()

    /** MFC offices and the support mailbox. */
    internal val misc = MiscRoutes(File(dataDir, "misc.json"))

    /** Each user's library card and longevity programme. */
    internal val library = LibraryRoutes(this, File(dataDir, "library.json"))

    /** The profile: contacts, agents, the deletion requests. */
    internal val profile = ProfileRoutes(this, File(dataDir, "profile.json"))

    /** The address the app's contour must point at, e.g. http://127.0.0.1:40123/ */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"
    val port: Int get() = server.port

    init {
        misc.register(server, ::ok, ::fail) { it.headers["authorization"] != null && signedIn(it) == null }
        server.route("POST", "jwt/login") { request ->
            val body = request.json()
            val user = users.find { it.login == body.string("login") && it.fields.string("password") == body.string("password") }
                ?: return@route fail(401, "Неверный логин или пароль")
            ok(signIn(user))
        }
        server.route("POST", "jwt/login/pin") { request ->
            val user = pinTokens[request.query["pinToken"].orEmpty()]
                ?: return@route fail(401, "PIN-код устарел, войдите заново")
            ok(signIn(user))
        }
        server.route("GET", "user") { request ->
            val user = signedIn(request) ?: return@route expired()
            ok(JsonObject(user.fields.filterKeys { it in USER_FIELDS }))
        }
        server.route("GET", "info") { ok(info) }
        server.route("POST", "pressCenter/news/plist") { request ->
            val body = request.json()
            ok(buildJsonObject { put("list", JsonArray(page(news, body))) })
        }
        server.route("POST", "notifications/list") { request ->
            if (notificationFailures-- > 0) return@route fail(500, "Сервис недоступен")
            val user = signedIn(request) ?: return@route expired()
            val list = synchronized(user) { page(user.notifications, request.json()) }
            ok(buildJsonObject {
                put("notifList", JsonArray(list))
                put("count", JsonPrimitive(user.notifications.size))
            })
        }
        server.route("GET", "notifications/check") { request ->
            val user = signedIn(request) ?: return@route expired()
            val unread = synchronized(user) { user.notifications.count { it["read"]?.jsonPrimitive?.boolean != true } }
            // Response<String> through the kotlinx-serialization converter: a JSON string
            ok(JsonPrimitive(unread.toString()))
        }
        server.route("POST", "notifications/flags/save") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val id = body.getValue("notifId").jsonPrimitive.int
            val read = body.getValue("flagList").jsonObject.getValue("read")
            synchronized(user) {
                val at = user.notifications.indexOfFirst { it["id"]?.jsonPrimitive?.int == id }
                if (at < 0) return@route fail(404, "Уведомление не найдено")
                user.notifications[at] = JsonObject(user.notifications[at] + ("read" to read))
            }
            HttpResponse(200)
        }
        // news pictures (string news_image_url): a plain placeholder, one solid colour per picture
        server.prefixRoute("GET", "pressCenter/news/image/") { request ->
            val id = request.path.substringAfterLast('/')
            if (news.none { it.string("imgId") == id && id.isNotEmpty() }) return@prefixRoute fail(404, "Нет изображения")
            HttpResponse(200, placeholder(id), "image/png")
        }
        server.route("POST", "push/deviceId/set") { request ->
            if (pushFailures-- > 0) return@route fail(500, "Сервис недоступен")
            val body = request.json()
            val known = body["deviceToken"]?.jsonPrimitive?.content?.takeIf { deviceTokens.containsKey(it) }
            val token = known ?: UUID.randomUUID().toString()
            deviceTokens[token] = body.string("deviceId").orEmpty()
            ok(buildJsonObject { put("deviceToken", JsonPrimitive(token)) })
        }
        server.route("POST", "push/deviceId/drop") { request ->
            if (pushFailures-- > 0) return@route fail(500, "Сервис недоступен")
            if (deviceTokens.remove(request.json().string("deviceToken")) == null) fail(410, "Устройство не найдено")
            else HttpResponse(200)
        }
        CardRoutes(this, File(dataDir, "cards.json"))
        EventRoutes(this, File(dataDir, "events.json")).register(server)
        authRoutes(server)
        CertificateRoutes(this, File(dataDir, "certificates.json"))
        QrRoutes(this, File(dataDir, "qrcode.json"))
        SocialPassRoutes(this, File(dataDir, "social_pass.json"))
        DiscountRoutes(this, File(dataDir, "discounts.json"))
        MyServicesRoutes(this, File(dataDir, "myservices.json")).register(server)
        library.register(server)
        ChildrenRoutes(this, File(dataDir, "children.json"))
    }

    private fun listen(): StubBackend = apply { server.start() }

    fun stop() = server.stop()

    /** Issues a fresh set of tokens for [login], as a sign-in does; tests store them as the app would. */
    fun issueTokens(login: String): Tokens {
        val user = users.first { it.login == login }
        val tokens = Tokens(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString())
        shortTokens[tokens.short] = user
        longTokens[tokens.long] = user
        pinTokens[tokens.pin] = user
        return tokens
    }

    /** Ends every session: from now on the issued short tokens are refused (403). */
    fun expireSessions() = shortTokens.clear()

    internal fun signIn(user: User): JsonObject {
        val tokens = issueTokens(user.login!!)
        return JsonObject(user.fields.filterKeys { it in USER_FIELDS || it == "roleName" } + ("tokens" to buildJsonObject {
            put("short", JsonPrimitive(tokens.short))
            put("long", JsonPrimitive(tokens.long))
            put("pin", JsonPrimitive(tokens.pin))
        }))
    }

    internal fun signedIn(request: HttpRequest): User? = request.headers["authorization"]?.let { shortTokens[it] }

    internal fun page(items: List<JsonObject>, body: JsonObject): List<JsonObject> {
        val offset = body["offset"]?.jsonPrimitive?.int ?: 0
        val limit = body["limit"]?.jsonPrimitive?.int ?: items.size
        return items.drop(offset).take(limit)
    }

    internal fun placeholder(id: String): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((id.hashCode() and 0xff) / 255f, 0.45f, 0.85f)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    internal fun ok(json: JsonElement) = HttpResponse(200, json.toString())

    internal fun fail(status: Int, description: String) = HttpResponse(status, StubHttpServer.error(status, description))

    internal fun expired() = fail(403, "Сессия истекла, войдите заново")

    companion object {
        private val USER_FIELDS = setOf("contacts", "document", "mainData", "isYanaoResident", "login", "roleCode")

        /** Starts the backend seeded from [dataFile] (by default stubs/data/backend.json of this checkout). */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File = defaultDataFile()): StubBackend =
            StubBackend(Json.parseToJsonElement(dataFile.readText()).jsonObject, dataFile.absoluteFile.parentFile).listen()

        private fun defaultDataFile(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/data/backend.json")
                if (file.isFile) return file
                dir = dir.parentFile
            }
            error("stubs/data/backend.json not found above ${System.getProperty("user.dir")}")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = if (args.isNotEmpty()) start(File(args[0])) else start()
            println("Stub backend listening on ${backend.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

internal fun HttpRequest.json(): JsonObject =
    if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject

internal fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.content
