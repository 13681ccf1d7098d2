// Stand-in for: the HTTP side of the app's backend (the servers behind the contour URLs).
// A small HTTP/1.1 server on 127.0.0.1 with a free port: reads requests (origin-form "/path" or,
// when it is reached as the JVM's HTTP proxy, absolute-form "http://host/path"), hands each to the
// route registered for its method and path, and writes the reply with a Content-Length.
package stub.backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HttpRequest(
    val method: String,
    /** Path without the leading slash and without the query, e.g. "notifications/list". */
    val path: String,
    val query: Map<String, String>,
    /** Header names in lower case. */
    val headers: Map<String, String>,
    val body: String,
)

class HttpResponse(val status: Int, val bytes: ByteArray, val contentType: String) {
    constructor(status: Int, body: String = "") : this(status, body.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
}

class StubHttpServer {
    private val routes = HashMap<String, (HttpRequest) -> HttpResponse>()
    private val prefixes = HashMap<String, (HttpRequest) -> HttpResponse>()
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val workers: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "stub-backend").apply { isDaemon = true }
    }
    /** The connections open now; a stop closes them too, so a kept-alive client loses its server as well. */
    private val clients = java.util.concurrent.ConcurrentHashMap.newKeySet<Socket>()

    val port: Int get() = socket.localPort

    /** Registers [handler] for requests "METHOD path", the path relative as the app's Retrofit interfaces write it. */
    fun route(method: String, path: String, handler: (HttpRequest) -> HttpResponse) {
        routes["$method $path"] = handler
    }

    /** Registers [handler] for every path that starts with [prefix] (e.g. "pressCenter/news/image/"). */
    fun prefixRoute(method: String, prefix: String, handler: (HttpRequest) -> HttpResponse) {
        prefixes["$method $prefix"] = handler
    }

    fun start(): StubHttpServer {
        workers.execute {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: SocketException) { break }
                clients += client
                workers.execute { try { serve(client) } finally { clients -= client } }
            }
        }
        return this
    }

    fun stop() {
        socket.close()
        clients.forEach(Socket::close)
        workers.shutdownNow()
    }

    private fun serve(client: Socket) = client.use {
        client.soTimeout = 60_000
        val input = BufferedInputStream(client.getInputStream())
        val output = client.getOutputStream()
        try {
            while (true) {
                val request = read(input) ?: break
                val key = "${request.method} ${request.path}"
                val handler = routes[key] ?: prefixes.entries.firstOrNull { key.startsWith(it.key) }?.value
                val response = try {
                    handler?.invoke(request) ?: HttpResponse(404, error(404, "Нет такого метода: ${request.path}"))
                } catch (e: Exception) {
                    HttpResponse(500, error(500, e.toString()))
                }
                write(output, response)
                if (request.headers["connection"].equals("close", ignoreCase = true)) break
            }
        } catch (e: IOException) {
            // the client went away
        }
    }

    private fun read(input: InputStream): HttpRequest? {
        val requestLine = readLine(input) ?: return null
        if (requestLine.isEmpty()) return null
        val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return null
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val length = headers["content-length"]?.toInt() ?: 0
        val body = ByteArray(length)
        var done = 0
        while (done < length) {
            val n = input.read(body, done, length - done)
            if (n < 0) throw IOException("body cut short")
            done += n
        }
        // absolute-form (proxy) targets carry scheme and host; the path starts after them
        val pathAndQuery = if (target.contains("://")) target.substringAfter("://").let {
            if (it.contains('/')) it.substring(it.indexOf('/')) else "/"
        } else target
        val query = pathAndQuery.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        return HttpRequest(method, pathAndQuery.substringBefore('?').trimStart('/'), query, headers, String(body, Charsets.UTF_8))
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (line.size() == 0) null else line.toString(Charsets.ISO_8859_1)
            if (b == '\n'.code) return line.toString(Charsets.ISO_8859_1).trimEnd('\r')
            line.write(b)
        }
    }

    private fun write(output: OutputStream, response: HttpResponse) {
        val body = response.bytes
        val head = "HTTP/1.1 ${response.status} ${reason(response.status)}\r\n" +
            "Content-Type: ${response.contentType}\r\n" +
            "Content-Length: ${body.size}\r\n\r\n"
        output.write(head.toByteArray(Charsets.ISO_8859_1))
        output.write(body)
        output.flush()
    }

    private fun reason(status: Int) = when (status) {
        200 -> "OK"; 400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; 410 -> "Gone"
        else -> "Status"
    }

    companion object {
        /** The body of an error reply in the shape of the app's ErrorResponse (every key present). */
        fun error(status: Int, description: String): String = JsonObject(mapOf(
            "message" to JsonPrimitive(description),
            "stack" to JsonNull,
            "description" to JsonPrimitive(description),
            "details" to JsonNull,
            "status" to JsonPrimitive(status),
        )).toString()
    }
}
