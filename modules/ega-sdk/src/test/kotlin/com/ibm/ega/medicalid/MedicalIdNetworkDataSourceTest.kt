/*
 * Drives MedicalIdNetworkDataSource against a JDK HttpServer that logs each request with its
 * Authorization, If-Match and Content-Type headers and keeps posted bodies by id. The data source
 * gets a session that is signed in with a fresh RSA key pair, so requests carry its bearer token.
 * Setting failure makes every later request get that status and body, which lets a test make the
 * server refuse an item it created earlier. Each test gets its own server, stopped afterwards.
 */
package com.ibm.ega.medicalid

import com.google.gson.JsonParser
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.SecurityModelConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.communication.session.SessionToken
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.medicalid.converter.MedicalIdConverter
import com.ibm.ega.medicalid.data.repositories.MedicalIdNetworkDataSource
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.ega.medicalid.models.item.PhoneNumber
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The medical id data source against a local server that stores what it is sent, as the backend does.
 */
class MedicalIdNetworkDataSourceTest {
    /**
     * Port 0 lets the system choose a free port, and the second 0 asks for the default connection
     * backlog.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private val stored = mutableMapOf<String, String>()
    /**
     * Null while the server answers normally. Once set, each request is still logged but is then
     * answered with this code and body.
     */
    private var failure: Pair<Int, String>? = null

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * A session source that emits one signed-in state. Its token is what the Authorization header
     * must carry.
     */
    private val session = Observable.just<SessionState>(
        SessionState.SignedIn(SessionToken("token-1", "refresh-1", null), EgaKeyPair(keyPair.private, keyPair.public))
    )
    private val converter = MedicalIdConverter(MetaConverter(ContentProviderDetailsConverter(), SecurityModelConverter()))

    /**
     * The server is created and started here, before dataSource below is built, so the port in its
     * base URL is already known.
     */
    init {
        server.createContext("/api/medical-id") { exchange -> handle(exchange) }
        server.start()
    }

    /**
     * The base URL ends with a slash, and the data source's requests go to medical-id under it.
     */
    private val dataSource = MedicalIdNetworkDataSource(
        OkHttpClient(),
        "http://127.0.0.1:${server.address.port}/api/",
        session,
        EncryptionFacade(),
        converter,
        DataSignFactory(),
        GsonFactory.default,
        CertificateService(Environment.Prod)
    )

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += "${exchange.requestMethod} $path auth=${exchange.requestHeaders.getFirst("Authorization")} " +
            "if-match=${exchange.requestHeaders.getFirst("If-Match")} type=${exchange.requestHeaders.getFirst("Content-Type")}"
        failure?.let { (code, error) -> return reply(exchange, code, error) }
        // The collection path gives a null id. Otherwise the last path segment is the id, so
        // /api/medical-id/42 gives 42.
        val id = path.substringAfterLast("/", "").takeIf { path != "/api/medical-id" }
        when (exchange.requestMethod) {
            "POST", "PUT" -> {
                // A POST to the collection stores under 42, and a PUT stores under the id in its
                // path.
                val newId = id ?: "42"
                val json = JsonParser.parseString(body).asJsonObject
                json.addProperty("id", newId)
                // The revision is the map size plus one. The first POST gets 1, and a PUT
                // replacing that item then gets 2.
                json.addProperty("revision", "${(stored.size + 1)}")
                stored[newId] = json.toString()
                // Location points at the stored item, and the data source reads the item back
                // through it, as the first test's request log shows.
                exchange.responseHeaders.add("Location", "http://127.0.0.1:${server.address.port}/api/medical-id/$newId")
                // 201 for a new item at the collection, 200 for a replaced one, both with empty
                // bodies.
                reply(exchange, if (id == null) 201 else 200, "")
            }
            else -> stored[id]?.let { reply(exchange, 200, it) } ?: reply(exchange, 404, "")
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // A length of -1 tells HttpServer there is no body, because 0 would mean a chunked body.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        // Closing the body stream finishes the exchange.
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun tearDown() = server.stop(0)

    private val medicalId = MedicalId(
        name = "Max Muster",
        bloodType = "A+",
        emergencyContacts = listOf(EmergencyContact(givenName = "Erika", phoneNumbers = listOf(PhoneNumber("0301234"))))
    )

    @Test
    fun createSendsTheEncryptedItemAndReadsItBackThroughTheLocation() {
        val created = dataSource.create(medicalId).blockingGet()

        assertEquals("42", created.identifier)
        assertEquals("Max Muster", created.name)
        assertEquals("0301234", created.emergencyContacts.single().phoneNumbers.single().phoneNumber)
        // Exactly two requests: the POST with the item's versioned media type, then a GET of the
        // Location. The GET has no body and so no Content-Type, and neither request carries
        // If-Match.
        assertEquals(
            listOf(
                "POST /api/medical-id auth=Bearer token-1 if-match=null type=application/vnd.ega.dkv.medical-id.v1+json; charset=utf-8",
                "GET /api/medical-id/42 auth=Bearer token-1 if-match=null type=null"
            ),
            requests
        )
        // the server only ever sees cipher text
        assertFalse(stored.getValue("42").contains("Max Muster"))
    }

    @Test
    fun updateSendsTheRevisionAsIfMatch() {
        val created = dataSource.create(medicalId).blockingGet()
        // Drops the create's requests, so first() below is the update.
        requests.clear()

        // Revision 1 is what the server gave the item at create.
        val updated = dataSource.update(created.copy(bloodType = "0-", serverFlag = ServerFlag.Synced(revision = "1"))).blockingGet()

        assertEquals("0-", updated.bloodType)
        // If-Match carries the revision exactly as it is, without quotes.
        assertTrue(requests.first(), requests.first().startsWith("PUT /api/medical-id/42 auth=Bearer token-1 if-match=1 "))
    }

    @Test
    fun aMissingItemCompletesEmpty() {
        // Nothing is stored under 7, so the server's 404 becomes an empty result, read here as
        // null rather than an error.
        assertNull(dataSource.get("7").blockingGet())
    }

    @Test
    fun anErrorBodyMarksTheItemWithTheServerMessage() {
        val created = dataSource.create(medicalId).blockingGet()
        // Set after create, so only the remove request fails.
        failure = 409 to """{"code":409,"traceId":"t-1","message":"conflict","description":"revision outdated"}"""

        // The failure comes back in the returned item's flag, with the server's JSON body parsed
        // into code, message and description.
        val removed = dataSource.remove(created).blockingGet()

        val flag = removed.serverFlag as ServerFlag.ServerError
        val error = (flag.reason as NetworkError.RequestFailedException).error
        assertEquals(409, error.code)
        assertEquals("conflict", error.message)
        assertEquals("revision outdated", error.description)
    }
}
