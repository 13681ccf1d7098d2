// Stand-in for: the profile endpoints of the app's backend (profile.ProfileApi): the password
// reset link, the agents and representatives lists, changing the login, password and consent
// flags, and the profile deletion request (check, the children it may cover, save, reject).
// A saved deletion request is what check and reject then see. Data: stubs/data/profile.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class ProfileRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject

    /** login -> the deletion request it sent (comment and the children's ids). */
    internal val deletionRequests = ConcurrentHashMap<String, JsonObject>()

    init {
        val server = backend.server
        server.route("GET", "user/passwordReset") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            if (user.fields["contacts"]?.jsonObject?.string("email").isNullOrEmpty())
                return@route backend.fail(409, "В профиле не указан адрес электронной почты")
            HttpResponse(200)
        }
        server.route("GET", "agents/list") { request -> names(request, "agents") }
        server.route("GET", "agents/represent/list") { request -> names(request, "representatives") }
        server.route("POST", "user/changeContacts") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val login = body.string("login").orEmpty()
            val password = body.string("password").orEmpty()
            synchronized(backend) {
                if (login.isNotEmpty() && backend.users.any { it !== user && it.login == login })
                    return@route backend.fail(409, "Логин уже занят")
                val current = user.fields.string("password").orEmpty()
                if (password.isNotEmpty() && current.isNotEmpty() && body.string("oldPassword") != current)
                    return@route backend.fail(400, "Неверный текущий пароль")
                val contacts = user.fields["contacts"]?.jsonObject ?: JsonObject(emptyMap())
                val flags = listOf("pushAccept", "emailAccept").mapNotNull { key -> body[key]?.let { key to it } }
                var fields = user.fields + ("contacts" to JsonObject(contacts + flags))
                if (login.isNotEmpty()) fields = fields + ("login" to JsonPrimitive(login))
                if (password.isNotEmpty()) fields = fields + ("password" to JsonPrimitive(password))
                user.fields = JsonObject(fields)
            }
            HttpResponse(200)
        }
        server.route("GET", "depersonalization/check") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            backend.ok(JsonPrimitive(deletionRequests.containsKey(user.login.orEmpty())))
        }
        server.route("GET", "depersonalization/children") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            backend.ok(JsonObject(mapOf("childList" to children(user))))
        }
        server.route("POST", "depersonalization/save") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            if (body.string("comment").isNullOrBlank()) return@route backend.fail(400, "Укажите причину удаления")
            val known = children(user).map { it.jsonObject["childId"]?.jsonPrimitive?.longOrNull }
            val chosen = body["childList"]?.jsonArray.orEmpty().map { it.jsonObject["persId"]?.jsonPrimitive?.longOrNull }
            if (chosen.any { it !in known }) return@route backend.fail(400, "Ребёнок не найден")
            if (deletionRequests.putIfAbsent(user.login.orEmpty(), body) != null)
                return@route backend.fail(409, "Запрос на удаление уже отправлен")
            HttpResponse(200)
        }
        server.route("GET", "depersonalization/reject") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            if (deletionRequests.remove(user.login.orEmpty()) == null) backend.fail(404, "Запрос на удаление не найден")
            else HttpResponse(200)
        }
    }

    private fun children(user: StubBackend.User) =
        data.getValue("children").jsonObject[user.login]?.jsonArray ?: JsonArray(emptyList())

    private fun names(request: HttpRequest, key: String): HttpResponse {
        val user = backend.signedIn(request) ?: return backend.expired()
        val list = data.getValue(key).jsonObject[user.login]?.jsonArray ?: JsonArray(emptyList())
        return backend.ok(JsonObject(mapOf("list" to list)))
    }
}
