// Stand-in for: the backend's "my services" endpoints (services.data.ServicesApi,
// servicehistory.ServiceHistoryApi, contracts.ContractApi). Seeded from stubs/data/myservices.json:
// each user's services (with their provider's id), service history entries (provider, service,
// sub-service and type ids) and contracts with their sub-contracts. Lists are filtered by the
// request's fields and paged by its options' limit/offset; a rating is stored and shows in the next list.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class MyServicesRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val history = data.getValue("history").jsonObject.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject }.toMutableList() }

    fun register(server: StubHttpServer) = with(backend) {
        server.route("GET", "psu/psu/list") { ok(data.getValue("psu")) }
        server.route("POST", "psu/services/list") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val psuId = body["filters"]?.jsonObject?.string("psuId")?.takeIf { it.isNotEmpty() }
            val found = listOf(user.login, "services").filter { psuId == null || it.string("psuId") == psuId }
            ok(buildJsonObject { put("psuProgramInfoList", JsonArray(page(found, options(body)))); put("count", JsonPrimitive(found.size)) })
        }
        server.route("GET", "psu/type/list") { request -> signedIn(request) ?: return@route expired(); ok(data.getValue("serviceTypes")) }
        server.route("GET", "psu/services/list/made") { request -> signedIn(request) ?: return@route expired(); ok(data.getValue("servicesMade")) }
        server.route("GET", "psu/psu/list/made") { request -> signedIn(request) ?: return@route expired(); ok(data.getValue("executorsMade")) }
        server.route("POST", "psu/services/history/list") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val filters = body["filters"]?.jsonObject ?: JsonObject(emptyMap())
            val from = filters.string("dateFrom")?.let(::date)
            val to = filters.string("dateTo")?.let(::date)
            val psu = filters["psuList"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val services = filters["serviceList"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val subService = body.int("filterByAgentType") ?: 0
            val type = body.int("filterByServiceType") ?: 0
            val found = synchronized(history) {
                history[user.login].orEmpty().filter { item ->
                    val day = item.string("dateTime")?.take(10)?.let(::date)
                    (from == null || day != null && day >= from) && (to == null || day != null && day <= to) &&
                        (psu.isEmpty() || item.string("psuId") in psu) && (services.isEmpty() || item.string("serviceId") in services) &&
                        (subService == 0 || item.int("subServiceId") == subService) && (type == 0 || item.int("typeId") == type)
                }
            }
            ok(buildJsonObject { put("serviceHistoryList", JsonArray(page(found, options(body)))); put("count", JsonPrimitive(found.size)) })
        }
        server.route("POST", "psu/services/rating") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val mark = body.int("mark") ?: 0
            val markEmployee = body.int("markEmployee") ?: 0
            if (mark !in 1..5 || markEmployee !in 1..5) return@route fail(400, "Оценка должна быть от 1 до 5")
            synchronized(history) {
                val list = history[user.login] ?: return@route fail(404, "Услуга не найдена")
                val at = list.indexOfFirst { it.int("deliveredServiceId") == body.int("deliveredServiseId") }
                if (at < 0) return@route fail(404, "Услуга не найдена")
                if (list[at]["mark"] != null) return@route fail(409, "Услуга уже оценена")
                list[at] = JsonObject(list[at] + mapOf("mark" to JsonPrimitive(mark), "markEmployee" to JsonPrimitive(markEmployee),
                    "averageMark" to JsonPrimitive(String.format(Locale.ROOT, "%.1f", (mark + markEmployee) / 2.0))))
            }
            HttpResponse(200)
        }
        server.route("POST", "psu/contracts/list") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val agentType = body.int("filterByAgentType") ?: 0
            val found = listOf(user.login, "contracts").filter { agentType == 0 || it.int("agentType") == agentType }
            ok(buildJsonObject { put("contractsList", JsonArray(page(found, options(body)))); put("count", JsonPrimitive(found.size)) })
        }
        server.route("POST", "psu/subContracts/list") { request ->
            val user = signedIn(request) ?: return@route expired()
            val body = request.json()
            val contract = listOf(user.login, "contracts").find { it.string("id") == body.string("contractId") }
                ?: return@route fail(404, "Договор не найден")
            val subId = body.string("subContractId").orEmpty()
            ok(JsonArray(contract["subContracts"]?.jsonArray?.map { it.jsonObject }.orEmpty().filter { subId.isEmpty() || it.string("id") == subId }))
        }
    }

    private fun listOf(login: String?, key: String) = data.getValue(key).jsonObject[login]?.jsonArray?.map { it.jsonObject }.orEmpty()

    /** The request's "options" (limit/offset) in the shape StubBackend.page reads. */
    private fun options(body: JsonObject) = body["options"]?.jsonObject ?: JsonObject(emptyMap())

    private fun date(text: String): LocalDate? = runCatching { LocalDate.parse(text, DATE) }.getOrNull()

    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
