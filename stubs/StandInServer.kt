// Stand-in for the SDK vendor's servers, which cannot be reached here: the attribution and events
// server, the SDK config endpoint and the Sentry crash store, on the JDK's HttpServer. Every answer
// is computed from what it received; what it received is kept for the example host and the tests.
package ir.dorravo.stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
class StandInServer(port: Int = 0) {
    class Post(val appId: String, val signature: String?, val types: List<String?>, val info: Map<String, Any?>)
    class Crash(val key: String, val body: Map<String, Any?>)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val json = Moshi.Builder().build().adapter(Map::class.java)
    val attributionRequests = CopyOnWriteArrayList<Map<String, String>>()
    val posts = CopyOnWriteArrayList<Post>()
    val crashes = CopyOnWriteArrayList<Crash>()
    /** The latest deeplink token and the user id of each app id, and the crash key it was given. */
    val tokens = ConcurrentHashMap<String, String>()
    val userIds = ConcurrentHashMap<String, String>()
    val keys = ConcurrentHashMap<String, String>()
    val url get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val (status, answer) = answer(exchange, body)
            println("[stand-in server] ${exchange.requestMethod} ${exchange.requestURI} " +
                "Authorization=${exchange.requestHeaders.getFirst("Authorization")} $body -> $status $answer")
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange, body: String): Pair<Int, String> {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val appId = query["appId"].orEmpty()
        return when (exchange.requestURI.path) {
            "/attribution" -> {
                val first = attributionRequests.none { it["appId"] == appId } && !tokens.containsKey(appId)
                attributionRequests += query
                200 to """{"attributionStatus":"${if (first) "NOT_ATTRIBUTED_YET" else "ATTRIBUTED"}"}"""
            }
            "/events" -> {
                val parcel = json.fromJson(body) as Map<String, Any?>
                val events = parcel["events"] as List<Map<String, Any?>>
                events.mapNotNull { (it["attributes"] as Map<*, *>?)?.get("metrix_token") as String? }
                    .lastOrNull()?.let { tokens[appId] = it }
                val signature = exchange.requestHeaders.getFirst("Authorization")
                posts += Post(appId, signature, events.map { it["type"] as String? }, parcel["info"] as Map<String, Any?>)
                200 to """{"userId":"${userIds.getOrPut(appId) { UUID.randomUUID().toString() }}"}"""
            }
            "/config/sdk-config" -> {
                val key = keys.getOrPut(appId) { UUID.nameUUIDFromBytes(appId.toByteArray()).toString().replace("-", "") }
                200 to """{"sentryDSN":"$key"}"""
            }
            "/api/6/store/" -> {
                val auth = exchange.requestHeaders.getFirst("X-Sentry-Auth").orEmpty()
                val key = keys.values.firstOrNull { auth.endsWith("sentry_key=$it") } ?: return 403 to "{}"
                crashes += Crash(key, json.fromJson(body) as Map<String, Any?>)
                200 to """{"id":"${UUID.randomUUID()}"}"""
            }
            else -> 404 to "{}"
        }
    }
}
