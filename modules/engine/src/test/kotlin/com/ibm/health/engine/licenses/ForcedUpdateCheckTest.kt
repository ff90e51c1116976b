/*
 * Runs CheckMinVersionUseCase over ForcedUpdateServiceImpl against a local JDK HttpServer that
 * serves the minimum version as JSON. The handler reads minimumVersion on each request, so a test
 * may change it before calling isValid.
 */
package com.ibm.health.engine.licenses

import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ForcedUpdateCheckTest {
    private var minimumVersion = "20.2377.31"
    /**
     * Port 0 lets the OS pick a free port, which is read back through server.address.port. A
     * backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun setUp() {
        server.createContext("/api/minimum-version.json") { exchange ->
            val body = """{"version":"$minimumVersion"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun isValid(appVersion: String) = runBlocking {
        // Each check uses a fresh client. defaultRequest sets only the port; the host comes from
        // the service argument.
        val client = HttpClient(OkHttp) { defaultRequest { port = server.address.port } }
        CheckMinVersionUseCase(ForcedUpdateServiceImpl(client, "127.0.0.1")).isVersionValid(appVersion)
    }

    @Test
    fun anAppAtOrAboveTheMinimumVersionMayStart() {
        assertTrue(isValid("20.2377.31"))
        // Expected to be valid even though its last part, 1, is below 31, because 2400 already
        // exceeds 2377 in the second part.
        assertTrue(isValid("20.2400.1"))
    }

    @Test
    fun anAppBelowTheMinimumVersionMustUpdate() {
        minimumVersion = "21.0.0"
        assertFalse(isValid("20.2377.31"))
    }
}
