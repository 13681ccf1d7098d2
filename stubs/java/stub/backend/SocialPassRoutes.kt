// Stand-in for: the social transport pass endpoints of the app's backend (elneren.data.ElneRenApi).
// The signed-in user's right to the pass (410 for a user the pass service doesn't know) and the
// trips made with it, filtered by the body's dateBegin/dateEnd and paged by tripHistoryFilter.limit/offset
// (409 for a user without a card). Data: stubs/data/social_pass.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class SocialPassRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val statuses = data.getValue("status").jsonObject
    private val trips = data.getValue("trips").jsonObject
    private val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    init {
        backend.server.route("GET", "socialTicket/check/status") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            statuses[user.login]?.let(backend::ok) ?: backend.fail(410, "Пользователь не найден в реестре льготников")
        }
        backend.server.route("POST", "socialTicket/trip/history") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val list = trips[user.login]?.jsonArray?.map { it.jsonObject } ?: return@route backend.fail(409, "Нет карты для льготного проезда")
            val body = request.json()
            val from = body.string("dateBegin")?.let { LocalDate.parse(it, day) }
            val to = body.string("dateEnd")?.let { LocalDate.parse(it, day) }
            val found = list.filter { trip ->
                val date = LocalDate.parse(trip.string("dateTime")!!.substringBefore(' '), day)
                (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))
            }
            val page = body["tripHistoryFilter"]?.jsonObject ?: JsonObject(emptyMap())
            val offset = page["offset"]?.jsonPrimitive?.int ?: 0
            val limit = page["limit"]?.jsonPrimitive?.int ?: found.size
            backend.ok(buildJsonObject {
                put("history", JsonArray(found.drop(offset).take(limit)))
                put("count", JsonPrimitive(found.size))
            })
        }
    }
}
