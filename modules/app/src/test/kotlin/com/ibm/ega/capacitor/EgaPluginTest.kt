/*
 * Drives the plugin as the page would: each test builds a fresh EgaHost (MainActivity with its
 * Capacitor bridge), posts plugin calls through the bridge and reads the bridge's answers back by
 * callback id. The first test follows startEga from the container's first screen to its closing,
 * when the pending call is answered with success. The second test checks that a call without
 * authCode fails at once and starts no activity. The third test follows a consent-token request
 * out to the page and back: setConsentToken opens the consent screen, whose redirect completes the
 * pending token.
 */
package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.ibm.ega.capacitor.consent.CapacitorConsentActivity
import com.ibm.health.contract.AppResultActivity
import com.ibm.health.engine.R
import com.ibm.health.ui.FragmentWrapperActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EgaPluginTest {
    /**
     * Shared startEga options; the second test removes authCode from this very object, which JUnit
     * allows because it builds a new test instance for each method.
     */
    private val arguments = JSObject()
        .put("oAuthClientId", "ega-client")
        .put("keycloakIdentityProviderHint", "tk")
        .put("authCode", "insurant-1")
        .put("environment", "DEV")
        .put("consentURL", "https://consent.example/ega")
        .put("isPKV", false)

    @Test
    fun `startEga starts the container and the engine's first screen, and answers when the container closes`() {
        val host = EgaHost()
        // The call is only posted here; settle then runs the main thread so the bridge activity
        // and the container's screens can come up.
        val callbackId = host.call("startEga", arguments)
        host.settle()

        // The session starts signed out: the engine's result activity comes up over the bridge activity and opens the
        // login flow, whose first screen is the landing screen; under load it may come after more than one quiet spell.
        val landing = host.main.getString(R.string.engine_landing_register_button_title)
        host.waitWhile { landing !in host.screenText() }
        val started = host.activities.map { it.javaClass }
        // The order is the start order, as EgaHost keeps its controllers: the page's activity, the
        // bridge activity, then the engine's two.
        assertEquals(
            listOf(MainActivity::class.java, CapacitorHealthBridgeActivity::class.java, AppResultActivity::class.java, FragmentWrapperActivity::class.java),
            started
        )
        assertTrue(host.screenText().contains(landing))

        // The container's activities close, then the bridge activity hands its result back to the page's activity.
        host.activities.drop(2).forEach { it.finish() }
        // Finishing the top two activities makes settle unwind them and hand each result to the
        // one below, down to MainActivity.
        host.waitWhile { host.activities != listOf(host.main) }
        // messages rather than lastMessage, since a later message to the page (such as a resume
        // event) can cover the answer.
        assertTrue(host.messages.any { it.getString("callbackId") == callbackId && it.getBoolean("success") == true })
    }

    @Test
    fun `startEga rejects a call without an auth code`() {
        val host = EgaHost()
        // The rejection is the last thing sent, so lastMessage can be waited on directly.
        val callbackId = host.call("startEga", arguments.apply { remove("authCode") })
        // The bridge runs plugin calls on its own thread.
        host.waitWhile(500) { host.lastMessage?.getString("callbackId") != callbackId }

        val answer = host.lastMessage!!
        assertEquals(callbackId, answer.getString("callbackId"))
        assertFalse(answer.getBoolean("success"))
        assertEquals("authCode not provided.", answer.getJSObject("error")!!.getString("message"))
        // A rejected call must not leave any activity above the page's own.
        assertEquals(listOf(host.main), host.activities)
    }

    @Test
    fun `setConsentToken answers the consent screen's token request`() {
        val host = EgaHost()
        val listenerId = host.call("addListener", JSObject().put("eventName", "requestConsentToken"))
        // The bridge's thread registers the listener (and keeps its call) while the main thread goes on.
        host.waitWhile(500) { host.main.bridge.getSavedCall(listenerId) == null }
        val plugin = host.main.bridge.getPlugin("EgaPlugin").instance as EgaPlugin
        // A PluginCall carrying the same options, so the config reads the consentURL the page
        // would send.
        val call = EgaPlugin.CallArguments(PluginCall(null, "EgaPlugin", "-1", "startEga", arguments))
        val config = EgaConfigImpl(plugin, call, host.main)
        // Unconfined with UNDISPATCHED runs the request on this thread up to its first suspension,
        // so the event to the page is already on its way when the next line waits; the deferred
        // completes only once the consent redirect arrives.
        val token = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            config.getDataExchangeAccessToken(setOf("pool"))
        }
        host.waitWhile(500) { host.lastMessage?.getString("callbackId") != listenerId }
        assertEquals(listenerId, host.lastMessage!!.getString("callbackId"))

        val answerId = host.call("setConsentToken", JSObject().put("consentToken", "consent-jwt"))
        host.settle(quietMillis = 500)
        assertTrue(host.messages.any { it.getString("callbackId") == answerId && it.getBoolean("success") == true })
        val consent = host.activities.last() as CapacitorConsentActivity
        val webView = shadowOf(consent.webview)
        host.waitWhile(500) { webView.lastLoadedUrl == null }
        assertEquals("https://consent.example/ega", webView.lastLoadedUrl)
        // The page's token goes out unchanged as the Authorization header of the consent page's
        // load.
        assertEquals(mapOf("Authorization" to "consent-jwt"), webView.lastAdditionalHttpHeaders)

        // Plays the consent page's redirect; its code parameter becomes the awaited token, and the
        // consent activity closes, leaving only MainActivity.
        webView.webViewClient.shouldOverrideUrlLoading(consent.webview, "ega://consent?code=exchange-token")
        host.settle(quietMillis = 500)
        assertEquals("exchange-token", runBlocking { token.await() })
        assertEquals(listOf(host.main), host.activities)
    }
}
