// Stand-in for: the certificates endpoints of the app's backend (app.certificates3.CertificatesApi).
// The user's certificates filtered by status (0 = any) and dates, the status dictionary, and per certificate
// its goods, status history and transactions (each with sellers, places and products), every list
// paged by the body's limit/offset. Data: stubs/data/certificates.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class CertificateRoutes(private val backend: StubBackend, dataFile: File) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val certificates = data.getValue("certificates").jsonObject
    private fun list(name: String) = data.getValue(name).jsonArray.map { it.jsonObject }

    init {
        val server = backend.server
        server.route("POST", "certificates/certificates") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val statuses = body["statusList"]?.jsonArray?.map { it.jsonPrimitive.int }
            val from = body.string("dateStart")?.let(::date)
            val to = body.string("dateEnd")?.let(::date)
            val found = certificates[user.login]?.jsonArray.orEmpty().map { it.jsonObject }.filter { cert ->
                (statuses.isNullOrEmpty() || 0 in statuses || cert["currentStatusCode"]?.jsonPrimitive?.int in statuses) &&
                    (from == null || !date(cert.string("dateEnd")!!).isBefore(from)) &&
                    (to == null || !date(cert.string("dateStart")!!).isAfter(to))
            }
            paged(body, "certList", found)
        }
        server.route("GET", "certificates/certificateStatuses") { request ->
            backend.signedIn(request) ?: return@route backend.expired()
            backend.ok(buildJsonObject { put("list", data.getValue("statuses")) })
        }
        certificateList("goods", "goodList") { list("goods") }
        certificateList("history/statuses", "statusList") { if (it.flag("hasStatusHistory")) list("history") else emptyList() }
        certificateList("transactions", "transactionsList") { if (it.flag("hasTransactions")) list("transactions") else emptyList() }
        operationList("sellers", "sellersList", "hasSellers")
        operationList("places", "placesList", "hasPlaces")
        operationList("products", "productList", "hasProducts")
    }

    /** POST certificates/certificate/[path] for the body's certNumber. */
    private fun certificateList(path: String, key: String, items: (JsonObject) -> List<JsonObject>) {
        backend.server.route("POST", "certificates/certificate/$path") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val cert = certificateOf(user, body.string("certNumber")) ?: return@route backend.fail(404, "Сертификат не найден")
            paged(body, key, items(cert))
        }
    }

    /** POST certificates/certificate/transactions/[path] for the body's certNumber and opNumber. */
    private fun operationList(path: String, key: String, flag: String) {
        backend.server.route("POST", "certificates/certificate/transactions/$path") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            val body = request.json()
            val cert = certificateOf(user, body.string("certNumber")) ?: return@route backend.fail(404, "Сертификат не найден")
            val operation = list("transactions").find { it.string("opNumber") == body.string("opNumber") }
            if (!cert.flag("hasTransactions") || operation == null) return@route backend.fail(404, "Операция не найдена")
            paged(body, key, if (operation.flag(flag)) list(path) else emptyList())
        }
    }

    private fun certificateOf(user: StubBackend.User, number: String?) =
        certificates[user.login]?.jsonArray?.map { it.jsonObject }?.find { it.string("certNumber") == number }

    private fun paged(body: JsonObject, key: String, items: List<JsonObject>) = backend.ok(buildJsonObject {
        val offset = body["offset"]?.jsonPrimitive?.int ?: 0
        val limit = body["limit"]?.jsonPrimitive?.int ?: items.size
        put(key, JsonArray(items.drop(offset).take(limit)))
        put("total", JsonPrimitive(items.size))
    })

    private fun JsonObject.flag(key: String) = this[key]?.jsonPrimitive?.boolean == true

    private fun date(text: String) = LocalDate.parse(text, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}
