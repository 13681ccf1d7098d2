// Stand-in for: the backend's children endpoints (children.data.ChildrenApi): each signed-in
// user's children (user/children/list, user/children/{childId}), their status changes and login
// settings, kept in memory so the next read returns them. Data: stubs/data/children.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class ChildrenRoutes(private val backend: StubBackend, dataFile: File) {
    /** Each user's children by login, as the app reads them. */
    val children = ConcurrentHashMap<String, MutableList<JsonObject>>().apply {
        Json.parseToJsonElement(dataFile.readText()).jsonObject.getValue("children").jsonObject.forEach { (login, list) ->
            put(login, list.jsonArray.map { it.jsonObject }.toMutableList())
        }
    }

    init {
        val server = backend.server
        server.route("GET", "user/children/list") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            backend.ok(JsonObject(mapOf("childList" to JsonArray(childrenOf(user)))))
        }
        server.prefixRoute("GET", "user/children/") { request ->
            val user = backend.signedIn(request) ?: return@prefixRoute backend.expired()
            val id = request.path.substringAfterLast('/').toIntOrNull()
            childrenOf(user).firstOrNull { it.childId == id }?.let(backend::ok) ?: backend.fail(404, "Ребёнок не найден")
        }
        server.route("POST", "user/children/status/change") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val status = body.string("childStatus")?.toIntOrNull()
            if (status != 0 && status != 1) return@route backend.fail(400, "Неизвестный статус")
            update(user, body.string("childId")?.toIntOrNull()) { it + ("childStatus" to JsonPrimitive(status)) }
        }
        server.route("POST", "user/children/settings/save") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val login = body.string("childLogin")
            if (login.isNullOrBlank() || body.string("childPassword").isNullOrBlank()) {
                return@route backend.fail(400, "Укажите логин и пароль")
            }
            val taken = children.values.flatten().any { it.string("childLogin") == login && it.childId != body.string("childId")?.toIntOrNull() }
            if (taken) return@route backend.fail(409, "Логин уже занят")
            update(user, body.string("childId")?.toIntOrNull()) { it + ("childLogin" to JsonPrimitive(login)) }
        }
    }

    private val JsonObject.childId get() = string("childId")?.toIntOrNull()

    private fun childrenOf(user: StubBackend.User): List<JsonObject> = children[user.login].orEmpty()

    /** Replaces the user's child [id] with [change] of it; 404 for a child the user doesn't have. */
    private fun update(user: StubBackend.User, id: Int?, change: (JsonObject) -> Map<String, JsonElement>): HttpResponse {
        val list = children[user.login] ?: return backend.fail(404, "Ребёнок не найден")
        synchronized(list) {
            val index = list.indexOfFirst { it.childId == id }
            if (index < 0) return backend.fail(404, "Ребёнок не найден")
            list[index] = JsonObject(change(list[index]))
        }
        return HttpResponse(200)
    }
}
