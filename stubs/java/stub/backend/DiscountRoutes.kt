// Stand-in for: the loyalty partners endpoint of the app's backend (discount.DiscountApi).
// The partners of the chosen programme (the body's mir flag: the MIR card's partners, else the
// regional card's), paged by limit/offset, and their logos (string discounts_image_url: a solid-colour
// placeholder each). Data: stubs/data/discounts.json.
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

internal class DiscountRoutes(private val backend: StubBackend, dataFile: File) {
    private val partners = Json.parseToJsonElement(dataFile.readText()).jsonObject.getValue("partners").jsonArray.map { it.jsonObject }

    init {
        backend.server.route("POST", "loyalty/tsp") { request ->
            val body = request.json()
            val mir = body["mir"]?.jsonPrimitive?.boolean ?: false
            val found = partners.filter { it["mir"]?.jsonPrimitive?.boolean == mir }.map { JsonObject(it - "mir") }
            val offset = body["offset"]?.jsonPrimitive?.int ?: 0
            val limit = body["limit"]?.jsonPrimitive?.int ?: found.size
            backend.ok(buildJsonObject {
                put("partnersList", JsonArray(found.drop(offset).take(limit)))
                put("count", JsonPrimitive(found.size))
            })
        }
        backend.server.prefixRoute("GET", "loyalty/tsp/logo/") { request ->
            val logo = request.path.substringAfter("loyalty/tsp/logo/")
            if (partners.none { it["logo"]?.jsonPrimitive?.content == logo }) return@prefixRoute backend.fail(404, "Нет логотипа")
            HttpResponse(200, backend.placeholder(logo), "image/png")
        }
    }
}
