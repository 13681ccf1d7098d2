// Stand-in for: the card management endpoints of the app's backend (cardmanagement.CardManagementApi).
// Each user's bank cards and their statuses, the owners (the user and children) a claim can be made
// for, the card number check, document types and address/department suggestions filtered by the
// typed text, and the claims it stores (a claimed card is added as "waiting", new tokens issued).
// Also stands in for the bank's MIR card registration page (pages/add_mir): it answers through the
// page messages the app forwards to its JSBridge, as the bank's page does.
// Data: stubs/data/cards.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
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
import java.util.concurrent.ConcurrentHashMap

internal class CardRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val cards = ConcurrentHashMap<String, MutableList<JsonObject>>().apply {
        data.getValue("cards").jsonObject.forEach { (login, list) -> put(login, list.jsonArray.map { it.jsonObject }.toMutableList()) }
    }
    private val children = data.getValue("children").jsonObject
    private val addresses = data.getValue("addresses").jsonArray.map { it.jsonPrimitive.content }
    private val departments = data.getValue("departments").jsonArray.map { it.jsonObject }

    /** The claims sent, by login. */
    val claims = ConcurrentHashMap<String, MutableList<JsonObject>>()

    init {
        val server = backend.server
        server.route("GET", "cards/list") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            backend.ok(buildJsonObject { put("list", JsonArray(cardsOf(user).map { card -> JsonObject(card - "fullNumber" - "dateTo") })) })
        }
        server.route("POST", "cards/status/change") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val status = body["status"]?.jsonPrimitive?.int ?: return@route backend.fail(400, "Не указан статус карты")
            update(user, body.string("qrData")) { it + ("status" to JsonPrimitive(status)) }
        }
        server.route("POST", "cards/resend") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val info = request.json()["cardInfo"]?.jsonObject ?: JsonObject(emptyMap())
            val number = info.string("cardNumber").orEmpty()
            if (number.length < 16) return@route backend.fail(400, "Неверный номер карты")
            update(user, info.string("qrData")) {
                it + mapOf("cardNumber" to JsonPrimitive(masked(number)), "fullNumber" to JsonPrimitive(number), "encrypted" to JsonPrimitive(true))
            }
        }
        server.route("GET", "cards/fio/list") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val self = buildJsonObject {
                put("persId", JsonPrimitive(0)); put("isChild", JsonPrimitive(false)); put("fio", JsonPrimitive(fio(user.fields["mainData"]?.jsonObject)))
            }
            val kids = childrenOf(user).map { child -> JsonObject(child.filterKeys { it == "persId" || it == "fio" } + ("isChild" to JsonPrimitive(true))) }
            backend.ok(buildJsonObject { put("fioList", JsonArray(listOf(self) + kids)) })
        }
        server.route("GET", "cards/child") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val child = childrenOf(user).find { it.string("persId") == request.query["persId"] }
                ?: return@route backend.fail(404, "Ребёнок не найден")
            backend.ok(JsonObject(child.filterKeys { it == "mainData" || it == "document" }))
        }
        server.route("GET", "cards/check") { request ->
            backend.signedIn(request) ?: return@route backend.expired()
            val number = request.query["cardNumber"].orEmpty().filter(Char::isDigit)
            val (status, message) = when {
                cards.values.flatten().any { it.string("fullNumber") == number } -> 401 to "Карта уже подключена"
                !number.startsWith("2") -> 451 to "Номер карты «Мир» начинается с 2"
                else -> 200 to null
            }
            backend.ok(buildJsonObject {
                put("ok", JsonPrimitive(status == 200)); put("status", JsonPrimitive(status)); message?.let { put("message", JsonPrimitive(it)) }
            })
        }
        server.route("GET", "cards/claim/cardInfo") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val card = cardsOf(user).find { it.string("qrData") == request.query["qrData"] }
                ?: return@route backend.fail(404, "Карта не найдена")
            backend.ok(buildJsonObject {
                put("qrData", card.getValue("qrData")); put("dateTo", card.getValue("dateTo")); put("cardNumber", card.getValue("fullNumber"))
            })
        }
        server.route("GET", "cards/docTypes") { backend.ok(buildJsonObject { put("list", data.getValue("docTypes")) }) }
        server.route("GET", "cards/suggestions/address") { request ->
            val query = request.query["query"].orEmpty()
            list(addresses.filter { it.contains(query, ignoreCase = true) })
        }
        server.route("GET", "cards/suggestions/fms") { request ->
            val code = request.query["code"].orEmpty()
            list(departments.filter { it.string("code")!!.startsWith(code) }.map { it.string("name")!! })
        }
        server.route("GET", "pages/add_mir") {
            val post = { answer: String -> "window.postMessage(JSON.stringify($answer), '*')" }
            val page = "<html><body><h1>Регистрация карты МИР</h1>" +
                "<button onclick=\"${post("{isSuccess: true, isExistsClient: true}")}\">Зарегистрировать</button>" +
                "<button onclick=\"${post("{isSuccess: false}")}\">Отказаться</button></body></html>"
            HttpResponse(200, page.toByteArray(), "text/html; charset=utf-8")
        }
        server.route("POST", "cards/claim/create") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val claim = request.json()["claim"]?.jsonObject ?: return@route backend.fail(400, "Пустая заявка")
            val info = claim["cardInfo"]?.jsonObject
            val number = info?.string("cardNumber").orEmpty()
            if (number.length < 16) return@route backend.fail(400, "Неверный номер карты")
            claims.getOrPut(user.login!!) { mutableListOf() } += claim
            cardsOf(user) += buildJsonObject {
                put("qrData", JsonPrimitive(info?.string("qrData") ?: "QR-${number.takeLast(4)}"))
                put("cardNumber", JsonPrimitive(masked(number))); put("fullNumber", JsonPrimitive(number))
                put("dateTo", JsonPrimitive(info?.string("dateTo").orEmpty())); put("status", JsonPrimitive(1))
                put("fio", JsonPrimitive(fio(claim["mainData"]?.jsonObject))); put("isChild", JsonPrimitive(false))
                put("modifiedDate", JsonPrimitive(today())); put("encrypted", JsonPrimitive(true))
            }
            val tokens = backend.issueTokens(user.login!!)
            backend.ok(buildJsonObject {
                put("tokens", buildJsonObject {
                    put("short", JsonPrimitive(tokens.short)); put("long", JsonPrimitive(tokens.long)); put("pin", JsonPrimitive(tokens.pin))
                })
            })
        }
    }

    private fun cardsOf(user: StubBackend.User) = cards.getOrPut(user.login!!) { mutableListOf() }

    private fun childrenOf(user: StubBackend.User) = children[user.login]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun update(user: StubBackend.User, qrData: String?, change: (JsonObject) -> Map<String, JsonElement>): HttpResponse {
        val list = cardsOf(user)
        val at = list.indexOfFirst { it.string("qrData") == qrData }
        if (at < 0) return backend.fail(404, "Карта не найдена")
        list[at] = JsonObject(change(list[at]) + ("modifiedDate" to JsonPrimitive(today())))
        return HttpResponse(200)
    }

    private fun list(items: List<String>) = backend.ok(buildJsonObject { put("list", JsonArray(items.map(::JsonPrimitive))) })

    private fun masked(number: String) = "${number.take(4)} **** **** ${number.takeLast(4)}"

    private fun fio(mainData: JsonObject?) =
        listOfNotNull(mainData?.string("lastName"), mainData?.string("firstName"), mainData?.string("middleName")).joinToString(" ")

    private fun today() = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}
