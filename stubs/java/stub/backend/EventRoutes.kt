// Stand-in for: the backend's event sign-up endpoints (app.signupevent.SignUpEventApi).
// Seeded from stubs/data/events.json: events (with their schedule, recipient categories, form type),
// the filter dictionaries, each user's persons, contracts, agents and records. Lists are filtered
// by the request's fields and paged by limit/offset; saves, edits and rejections change the records
// that the next list returns.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class EventRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val events = data.list("events")
    private val persons = data.getValue("persons").jsonObject
    private val contracts = data.list("contracts")
    private val agents = data.list("agents")
    /** Records by login, changed by save and reject. */
    private val records = data.getValue("records").jsonObject.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject }.toMutableList() }.toMutableMap()
    private var nextRegistrationId = 1000

    fun register(server: StubHttpServer) = with(backend) {
        server.route("GET", "psu/registration/recipients/list") { ok(obj("recipientsList" to data.getValue("recipients"))) }
        server.route("GET", "subServices/services/districts") { ok(data.getValue("districts")) }
        server.route("GET", "psu/registration/subService/list") { ok(obj("subServiceList" to data.getValue("subServices"))) }
        server.route("GET", "psu/registration/psu/list") { ok(obj("psuList" to data.getValue("psu"))) }
        server.route("GET", "subServices/services/daysList") { ok(data.getValue("days")) }
        server.route("POST", "psu/registration/services") { request ->
            val body = request.json()
            val found = events.filter { matches(it, body) }
            ok(obj("count" to JsonPrimitive(found.size), "subServiceList" to JsonArray(page(found, body))))
        }
        server.route("POST", "psu/registration/list") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val found = synchronized(records) { recordsOf(user.login).filter { matches(it, body) } }
            ok(obj("count" to JsonPrimitive(found.size), "registrationList" to JsonArray(page(found, body))))
        }
        server.route("POST", "psu/registration/form") { request ->
            val event = event(request) ?: return@route fail(404, "Мероприятие не найдено")
            ok(JsonObject(event.filterKeys { it in setOf("formType", "psuId", "serviceId", "subServiceId") }))
        }
        server.route("POST", "psu/registration/recipient/search") { request ->
            val user = signedIn(request) ?: return@route expired()
            val subServiceId = request.query["subServiceId"]
            val list = personsOf(user.login).map { person ->
                val registered = synchronized(records) {
                    recordsOf(user.login).any { it.string("subServiceId") == subServiceId && it["persId"] == person["persId"] && it.int("registrationStatusId") != 0 }
                }
                JsonObject(person + ("hasRegistration" to JsonPrimitive(registered)))
            }
            ok(obj("personsList" to JsonArray(list)))
        }
        server.route("GET", "psu/registration/contracts") { request ->
            signedIn(request) ?: return@route expired()
            val recipientId = request.query["recipientId"]
            ok(obj("contractsList" to JsonArray(contracts.filter { it.string("persId") == recipientId }
                .map { JsonObject(it - "persId") })))
        }
        server.route("POST", "psu/registration/agent/list") { request ->
            signedIn(request) ?: return@route expired()
            ok(obj("agentList" to JsonArray(agents)))
        }
        server.route("POST", "psu/registration/save") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            synchronized(records) {
                val list = recordsOf(user.login).also { records[user.login!!] = it }
                val registrationId = body.int("registrationId")
                if (registrationId != null) {
                    val at = list.indexOfFirst { it.int("registrationId") == registrationId }
                    if (at < 0) return@route fail(404, "Запись не найдена")
                    list[at] = JsonObject(list[at] + active() + ("agentsList" to agentsOf(body)))
                    return@route ok(obj("status" to JsonPrimitive(1), "message" to JsonPrimitive("Запись изменена")))
                }
                val event = events.find { it.string("subServiceId") == body.string("subServiceId") && it.string("psuId") == body.string("psuId") }
                    ?: return@route fail(404, "Мероприятие не найдено")
                val person = personsOf(user.login).find { it.int("persId") == body.int("recipientId") }
                    ?: return@route fail(400, "Получатель не найден")
                if (list.any { it.string("subServiceId") == event.string("subServiceId") && it["persId"] == person["persId"] && it.int("registrationStatusId") != 0 })
                    return@route fail(409, "Получатель уже записан")
                list += JsonObject(event - setOf("availableSeats", "possibleRecipientsList", "districtCode") + active() + mapOf(
                    "registrationId" to JsonPrimitive(nextRegistrationId++), "persId" to person.getValue("persId"),
                    "fio" to person.getValue("fio"), "agentsList" to agentsOf(body)))
            }
            HttpResponse(201, obj("status" to JsonPrimitive(1), "message" to JsonPrimitive("Запись создана")).toString())
        }
        server.route("POST", "psu/registration/reject") { request ->
            val user = signedIn(request) ?: return@route expired()
            val id = request.query["registrationId"]?.toIntOrNull()
            synchronized(records) {
                val list = recordsOf(user.login)
                val at = list.indexOfFirst { it.int("registrationId") == id }
                if (at < 0) return@route fail(404, "Запись не найдена")
                list[at] = JsonObject(list[at] + mapOf("registrationStatusId" to JsonPrimitive(0), "registrationStatus" to JsonPrimitive("Отменена")))
            }
            HttpResponse(200)
        }
        server.route("POST", "psu/registration/info") { request ->
            val user = signedIn(request) ?: return@route expired()
            val id = request.query["registrationId"]?.toIntOrNull()
            val record = synchronized(records) { recordsOf(user.login).find { it.int("registrationId") == id } }
                ?: return@route fail(404, "Запись не найдена")
            val person = personsOf(user.login).find { it["persId"] == record["persId"] }
            ok(JsonObject(mapOf(
                "agentFio" to (record["agentsList"] ?: JsonArray(emptyList())),
                "formType" to (record["formType"] ?: JsonNull), "holderFio" to (record["fio"] ?: JsonNull),
                "isChild" to (person?.get("isChild") ?: JsonNull), "persId" to (record["persId"] ?: JsonNull),
                "registrationStatusId" to (record["registrationStatusId"] ?: JsonNull),
                "serviceName" to (record["serviceName"] ?: JsonNull), "subServiceId" to (record["subServiceId"] ?: JsonNull),
                "subServiceName" to (record["subServiceName"] ?: JsonNull))))
        }
    }

    private fun recordsOf(login: String?) = records[login] ?: mutableListOf()

    private fun personsOf(login: String?) = persons[login]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun event(request: HttpRequest) =
        events.find { it.string("subServiceId") == request.query["subServiceId"] && (request.query["psuId"] == null || it.string("psuId") == request.query["psuId"]) }

    private fun active() = mapOf("registrationStatusId" to JsonPrimitive(1), "registrationStatus" to JsonPrimitive("Записан"))

    private fun agentsOf(body: JsonObject): JsonArray {
        val ids = body["agentList"]?.let { it as? JsonArray }?.map { it.jsonPrimitive.content }.orEmpty()
        return JsonArray(agents.filter { it.string("agentId") in ids })
    }

    /** The filters of SignUpEventRequest: dates (dd.MM.yyyy) against startDate, days, district, provider, sub-service, recipients, name. */
    private fun matches(item: JsonObject, body: JsonObject): Boolean {
        val start = item.string("startDate")?.let(::date)
        body.string("dateFrom")?.let(::date)?.let { if (start == null || start < it) return false }
        body.string("dateTo")?.let(::date)?.let { if (start == null || start > it) return false }
        val days = body["daysOfTheWeek"]?.let { it as? JsonArray }?.map { it.jsonPrimitive.int }
        if (days != null && item["timetable"]?.jsonArray?.none { it.jsonObject.int("day") in days } == true) return false
        body.int("districtId")?.let { if (item.int("districtCode") != it) return false }
        body.string("psuId")?.let { if (item.string("psuId") != it) return false }
        body.string("subServiceId")?.let { if (item.string("subServiceId") != it) return false }
        val recipients = body["recipientId"]?.let { it as? JsonArray }?.map { it.jsonPrimitive.int }.orEmpty()
        if (recipients.isNotEmpty() && item["categoriesList"]?.jsonArray?.none { it.jsonObject.int("code") in recipients } != false) return false
        body.string("mainServiceOrSubServiceName")?.takeIf { it.isNotBlank() }?.let { query ->
            if (listOf("serviceName", "subServiceName").none { item.string(it)?.contains(query, ignoreCase = true) == true }) return false
        }
        return true
    }

    private fun date(text: String): LocalDate? = runCatching { LocalDate.parse(text, DATE) }.getOrNull()

    private fun JsonObject.list(key: String) = getValue(key).jsonArray.map { it.jsonObject }

    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

    private fun obj(vararg fields: Pair<String, JsonElement>) = buildJsonObject { fields.forEach { (k, v) -> put(k, v) } }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
