// Stand-in for: the backend's library card (libraryCard.data.LibraryCardApi) and longevity programme
// (app.longevity.LongevityApi) endpoints. Seeded from stubs/data/library.json: each user's library card
// (numbers, its status with the claim flag of a request sent, or the HTTP code its status read answers
// instead, status history, borrowed books) and longevity status history with the disconnect reasons.
// A user without a card gets 409. A connect or disconnect is applied at once: the next status read
// returns it (ACTIVE_HOLDER or POSSIBLE_HOLDER, no claim), with a new entry on top of the history.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class LibraryRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    internal val cards = data.getValue("libraryCards").jsonObject.mapValues { (_, v) -> v.jsonObject.toMutableMap() }
    private val longevity = data.getValue("longevity").jsonObject.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject }.toMutableList() }
    private val reasons = data.getValue("declineReasons")

    fun register(server: StubHttpServer) = with(backend) {
        server.route("POST", "libraryCard/card/status/history") { request ->
            val user = signedIn(request) ?: return@route expired()
            val card = cards[user.login] ?: return@route fail(409, "Читательский билет не найден")
            synchronized(card) {
                card["code"]?.let { return@route fail(it.jsonPrimitive.int, "Статус читательского билета недоступен") }
                val history = card.getValue("history").jsonArray.map { it.jsonObject }
                ok(buildJsonObject {
                    put("userCardIdentifier", number(card["ekzhNumber"]))
                    put("cardFromIrbisIdentifier", number(card["cardNumber"]))
                    put("irbisStatus", card.getValue("status"))
                    put("claim", card["claim"] ?: JsonPrimitive(false))
                    put("irbisStatusHistoryResponse", buildJsonObject {
                        put("count", JsonPrimitive(history.size))
                        put("contractsList", JsonArray(page(history, request.json()["statusHistoryfilter"]?.jsonObject ?: JsonObject(emptyMap()))))
                    })
                })
            }
        }
        server.route("GET", "libraryCard/connect") { request -> switchCard(request, true) }
        server.route("GET", "libraryCard/card/disconnect") { request -> switchCard(request, false) }
        server.route("POST", "libraryCard/debtList") { request ->
            val user = signedIn(request) ?: return@route expired()
            val card = cards[user.login] ?: return@route fail(409, "Читательский билет не найден")
            val books = card.getValue("books").jsonArray.map { it.jsonObject }
            ok(buildJsonObject {
                put("count", JsonPrimitive(books.size))
                put("contractsList", JsonArray(page(books, request.json()["debtListfilter"]?.jsonObject ?: JsonObject(emptyMap()))))
            })
        }
        server.route("GET", "longevity/decline_reason/list") { request ->
            signedIn(request) ?: return@route expired()
            ok(reasons)
        }
        server.route("GET", "longevity/history") { request ->
            val user = signedIn(request) ?: return@route expired()
            val history = longevity[user.login].orEmpty()
            ok(buildJsonObject { put("list", JsonArray(synchronized(history) { history.toList() })) })
        }
        server.route("POST", "longevity/status/change") { request ->
            val user = signedIn(request) ?: return@route expired()
            val history = longevity[user.login] ?: return@route fail(418, "Пользователь не участвует в программе")
            val body = request.json()
            val connect = body["connectionType"]?.jsonPrimitive?.boolean == true
            synchronized(history) {
                val current = history.firstOrNull()?.get("longevityStatus")?.jsonObject?.get("statusCode")?.jsonPrimitive?.int ?: 0
                if (connect == (current == CONNECTED)) return@route fail(418, if (connect) "Вы уже участвуете в программе" else "Вы не участвуете в программе")
                val comment = if (connect) "" else {
                    val list = reasons.jsonObject.getValue("list").jsonArray
                    // The reason's id, as the reasons list gives it
                    val id = (body["disconnectReason"] as? JsonPrimitive)?.intOrNull
                    list.map { it.jsonObject }.find { it["id"]?.jsonPrimitive?.intOrNull == id }?.get("name")?.jsonPrimitive?.content
                        ?: return@route fail(400, "Укажите причину отключения")
                }
                history.add(0, buildJsonObject {
                    put("longevityStatus", buildJsonObject {
                        put("statusCode", JsonPrimitive(if (connect) CONNECTED else DISCONNECTED))
                        put("statusName", JsonPrimitive(if (connect) "Подключено" else "Отключено"))
                    })
                    put("comment", JsonPrimitive(comment))
                    put("changeDate", JsonPrimitive(today()))
                })
            }
            HttpResponse(200)
        }
    }

    private fun StubBackend.switchCard(request: HttpRequest, connect: Boolean): HttpResponse {
        val user = signedIn(request) ?: return expired()
        val card = cards[user.login] ?: return fail(409, "Читательский билет не найден")
        synchronized(card) {
            if ((card["status"]?.jsonPrimitive?.content != "POSSIBLE_HOLDER") == connect)
                return fail(400, if (connect) "Билет уже подключён" else "Билет не подключён")
            card["status"] = JsonPrimitive(if (connect) "ACTIVE_HOLDER" else "POSSIBLE_HOLDER")
            card["claim"] = JsonPrimitive(false)
            card["history"] = JsonArray(listOf(buildJsonObject {
                put("irbisStatus", JsonPrimitive(if (connect) "Подключено" else "Отключено"))
                put("change_date", JsonPrimitive(today()))
                put("lastCardNumber", card["cardNumber"] ?: JsonPrimitive(""))
                put("note", JsonPrimitive(""))
            }) + card.getValue("history").jsonArray)
        }
        return HttpResponse(200)
    }

    private fun number(value: JsonElement?) = buildJsonObject { put("lastCardNumber", value ?: JsonPrimitive("")) }

    private fun today() = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    private companion object {
        /** app.connection.ConnectionState codes. */
        const val CONNECTED = 3
        const val DISCONNECTED = 4
    }
}
