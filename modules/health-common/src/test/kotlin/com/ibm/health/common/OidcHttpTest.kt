/*
 * Tests the OAuth helpers and the HTTP utilities: PKCE challenge derivation, the authorization URL
 * built by AuthCodeRequest, checks on redirect URIs, host allow-listing, and redirect following by
 * a Ktor client against a local JDK HttpServer. AuthCodeRequest creates the state and verifier
 * that verifyAuthCodeRedirect later compares against, so the same request object has to go to
 * both. The redirect test binds the server to a free loopback port and turns automatic redirects
 * off in the client. It stops the server in finally.
 */
package com.ibm.health.common

import com.ibm.health.common.http.httpConfig
import com.ibm.health.common.http.util.HostBasedUrlAllowList
import com.ibm.health.common.http.util.addErrorValidation
import com.ibm.health.common.http.util.getRedirectUrl
import com.ibm.health.common.http.util.getRedirectedUntil
import com.ibm.health.common.oidc.AuthCodeRequest
import com.ibm.health.common.oidc.OAuthConfig
import com.ibm.health.common.oidc.OAuthStateVerificationException
import com.ibm.health.common.oidc.OidcAuthException
import com.ibm.health.common.oidc.PkceVerifier
import com.ibm.health.common.oidc.errorsChecked
import com.ibm.health.common.oidc.toChallengeSha256
import com.ibm.health.common.oidc.verifyAuthCodeRedirect
import com.sun.net.httpserver.HttpServer
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.http.Url
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress

class OidcHttpTest {
    /**
     * The config carries two scopes, which the request URL joins with a space.
     */
    private val config = OAuthConfig(Url("https://idp.example/auth"), "app", listOf("openid", "profile"), Url("app://done"))

    @Test
    fun `pkce challenge matches RFC 7636`() = runBlocking<Unit> {
        // The challenge is the unpadded base64url SHA-256 of the verifier, with method S256; the
        // strings are the sample pair from the RFC named in the test.
        val challenge = PkceVerifier("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk").toChallengeSha256()
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM", challenge.challenge)
        assertEquals("S256", challenge.method)
    }

    @Test
    fun `auth code redirects are checked for state, errors and code`() = runBlocking<Unit> {
        val request = AuthCodeRequest(config)
        assertEquals("openid profile", request.url.parameters["scope"])
        assertEquals("app://done", request.url.parameters["redirect_uri"])
        // The URL's code_challenge has to be the S256 challenge of the verifier that the request
        // keeps.
        assertEquals(request.verifier!!.toChallengeSha256().challenge, request.url.parameters["code_challenge"])

        // Parameters are read from the fragment here and from the query below, so both forms of
        // redirect are accepted.
        val response = verifyAuthCodeRedirect(Url("app://done#state=${request.state}&code=c0de"), request)
        assertEquals("c0de", response.authCode)
        // A state that differs from the request's is rejected with
        // OAuthStateVerificationException.
        assertThrows(OAuthStateVerificationException::class.java) {
            verifyAuthCodeRedirect(Url("app://done?state=other&code=c0de"), request)
        }
        // A matching state that comes with an error parameter fails with IllegalStateException
        // instead of returning a response.
        assertThrows(IllegalStateException::class.java) {
            verifyAuthCodeRedirect(Url("app://done?state=${request.state}&error=access_denied"), request)
        }
        // With usePkce off, no code_challenge is sent.
        assertNull(AuthCodeRequest(config.copy(usePkce = false)).url.parameters["code_challenge"])
    }

    @Test
    fun `host allow list accepts the domains and their subdomains only`() {
        val allowList = HostBasedUrlAllowList(setOf("example.org"))
        // Host matching ignores case and accepts subdomains of a listed domain.
        assertTrue(allowList.isAllowed("https://example.org/a"))
        assertTrue(allowList.isAllowed("https://login.Example.org"))
        // Matching respects label boundaries, so a host that merely ends in the same letters is
        // refused; text that is not a URL is refused too.
        assertFalse(allowList.isAllowed("https://badexample.org"))
        assertFalse(allowList.isAllowed("not a url"))
    }

    @Test
    fun `redirects are followed until the condition holds and errors are raised`() = runBlocking<Unit> {
        // Port 0 lets the OS choose a free port, which is read back later through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // /start redirects relatively to next, /next redirects to the app scheme carrying an
            // error, /other redirects to /missing, and every other path answers 404.
            createContext("/") { exchange ->
                val (status, location) = when (exchange.requestURI.path) {
                    "/start" -> 302 to "next"
                    "/next" -> 302 to "app://done?error=denied"
                    "/other" -> 302 to "/missing"
                    else -> 404 to null
                }
                location?.let { exchange.responseHeaders.add("Location", it) }
                // A length of -1 tells HttpServer to send no body.
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            // Automatic redirects are off, so getRedirectedUntil sees every hop itself.
            val client = httpConfig.ktorClient { followRedirects = false }
            // A redirect's target keeps none of the request's query.
            val stop = client.getRedirectedUntil(Url("$base/start?code=session")) { it.getRedirectUrl().protocol.name == "app" }
            assertEquals("app://done?error=denied", stop.getRedirectUrl().toString())
            // errorsChecked turns the error parameter in the final redirect into an
            // OidcAuthException.
            assertThrows(OidcAuthException::class.java) { stop.errorsChecked() }
            // A predicate that never holds stops at the first response that is not a redirect,
            // here the 404 from /missing.
            assertEquals(404, client.getRedirectedUntil(Url("$base/other")) { false }.status.value)

            // With expectSuccess off, only addErrorValidation can turn the 404 into a
            // ClientRequestException.
            val validating = httpConfig.ktorClient { expectSuccess = false; addErrorValidation() }
            assertThrows(ClientRequestException::class.java) { runBlocking { validating.get("$base/missing") } }
        } finally {
            server.stop(0)
        }
    }
}
