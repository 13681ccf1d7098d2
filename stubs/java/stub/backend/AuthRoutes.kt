// Stand-in for: the ESIA sign-in (the link the backend hands out, the state service's sign-in page
// that sends the browser back with a code, the exchange of that code for tokens) and the end of a
// session (security/logout). Any user the backend holds can sign in through ESIA.
package stub.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal fun StubBackend.authRoutes(server: StubHttpServer) {
    // code -> (user, state) of each link the sign-in page handed out; a code works once
    val codes = ConcurrentHashMap<String, Pair<StubBackend.User, String>>()
    server.route("GET", "esia/redirect") {
        ok(JsonPrimitive("${baseUrl}esia/signin?state=${UUID.randomUUID()}"))
    }
    server.route("GET", "esia/signin") { request ->
        val state = request.query["state"] ?: return@route fail(400, "Нет state")
        val links = users.joinToString("") { user ->
            val code = UUID.randomUUID().toString()
            codes[code] = user to state
            "<p><a href=\"${baseUrl}esia/login?code=$code&state=$state\">${user.login}</a></p>"
        }
        HttpResponse(200, "<html><body><h1>Госуслуги</h1>$links</body></html>".toByteArray(), "text/html; charset=utf-8")
    }
    server.route("POST", "esia/auth/jwt") { request ->
        val body = request.json()
        val (user, state) = codes.remove(body.string("code").orEmpty()) ?: return@route fail(401, "Код ЕСИА недействителен")
        if (state != body.string("state")) return@route fail(401, "Код ЕСИА недействителен")
        ok(signIn(user))
    }
    server.route("GET", "security/logout") { request ->
        val user = signedIn(request) ?: return@route expired()
        // the PIN token stays: the app keeps the PIN for the next sign-in
        listOf(shortTokens, longTokens).forEach { tokens -> tokens.values.removeIf { it === user } }
        HttpResponse(200)
    }
}

