// Stand-in for: the personal QR code endpoint of the app's backend (app.qr.data.QrCodeApi).
// Gives the signed-in user's QR data; a user without one gets 418 (no data).
// Data: stubs/data/qrcode.json.
package stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import java.io.File

internal class QrRoutes(private val backend: StubBackend, dataFile: File) {
    private val codes = Json.parseToJsonElement(dataFile.readText()).jsonObject.getValue("qr").jsonObject

    init {
        backend.server.route("GET", "QRCode") { request ->
            val user = backend.signedIn(request) ?: return@route backend.expired()
            codes[user.login]?.let(backend::ok) ?: backend.fail(418, "Нет данных для QR-кода")
        }
    }
}
