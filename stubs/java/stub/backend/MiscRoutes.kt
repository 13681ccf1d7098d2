// Stand-in for: the backend's MFC offices list (mfc/offices, how to connect) and the support
// mailbox (mail/send, the feedback form; signed out or signed in, but a token that is no longer
// valid is a 403). Offices seeded from stubs/data/misc.json; the feedback it is sent is kept in memory.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

internal class MiscRoutes(dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject

    /** Every feedback message the app sent, in order. */
    val feedback = CopyOnWriteArrayList<JsonObject>()

    fun register(server: StubHttpServer, ok: (JsonObject) -> HttpResponse, fail: (Int, String) -> HttpResponse, expired: (HttpRequest) -> Boolean) {
        server.route("GET", "mfc/offices") { ok(JsonObject(mapOf("mfcList" to data.getValue("mfcList")))) }
        server.route("POST", "mail/send") { request ->
            if (expired(request)) return@route fail(403, "Сессия истекла, войдите заново")
            val mail = Json.parseToJsonElement(request.body).jsonObject
            val missing = REQUIRED.filter { (mail[it] as? JsonPrimitive)?.content.isNullOrBlank() }
            if (missing.isNotEmpty()) return@route fail(400, "Не заполнены поля: " + missing.joinToString())
            feedback += mail
            HttpResponse(200)
        }
    }

    private companion object {
        val REQUIRED = listOf("email", "firstName", "lastName", "message", "subject", "header")
    }
}
