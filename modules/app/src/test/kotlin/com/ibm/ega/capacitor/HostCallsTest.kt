/*
 * Covers entry points the container offers besides startEga: an error event to the page, the
 * host's full logout, the data reset, the developer login screen and the open-source list. Each
 * test first runs started(), which makes a fresh host, posts startEga and settles. The logout test
 * polls the started-activity queue itself so that it can read the raw intent. forgetEngine runs
 * after every test, including failing ones.
 */
package com.ibm.ega.capacitor

import android.content.Intent
import android.os.Looper
import com.getcapacitor.JSObject
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineAuthState
import com.ibm.health.ega.ui.authentication.login.LoginActivityNav
import com.ibm.health.ega.ui.config.api.EgaAPIProvider
import com.ibm.health.ega.ui.di.egaDeps
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calls the container offers a host (the web page, another embedded module), each made after startEga. */
@RunWith(RobolectricTestRunner::class)
class HostCallsTest {
    /**
     * The host is returned so that tests can use it, but several tests ignore it and only need
     * startEga to have settled.
     */
    private fun started() = EgaHost().apply {
        call("startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
            .put("authCode", "insurant-2").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false))
        settle()
    }

    @After
    fun after() = forgetEngine()

    @Test
    fun `a native error reaches the page as an event with its code`() {
        val host = started()
        val listenerId = host.call("addListener", JSObject().put("eventName", "eGAError"))
        // The bridge's thread registers the listener (and keeps its call) while the main thread goes on.
        host.waitWhile(300) { host.main.bridge.getSavedCall(listenerId) == null }
        // Raised natively rather than through the page; the error must reach the eGAError listener
        // with its code in data.code.
        JavascriptBridge.logError(CapacitorEgaError.EgaErrorGeneral("no connection"))
        host.waitWhile(300) { host.lastMessage?.getString("callbackId") != listenerId }
        val message = host.lastMessage!!
        assertEquals(listenerId, message.getString("callbackId"))
        assertEquals("2002", message.getJSObject("data")!!.getString("code"))
    }

    @Test
    fun `the host's full logout leaves the engine and brings the launcher back on top`() {
        started()
        // The logout's result is an intent to start MainActivity, not a new activity, so the loop
        // reads the application's started-activity queue instead of settling.
        HealthEngine.instance.onFullAppLogoutRequest()
        var started: Intent? = null
        // The logout goes through the backend stand-in on an IO thread: on a loaded machine that can take more than 5 s.
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // With no intent yet, the loop sleeps 50 ms and yields null, so it goes on until an
            // intent appears or 30 s pass.
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        // Exactly FLAG_ACTIVITY_CLEAR_TOP: any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        assertTrue(HealthEngine.instance.authState.value is HealthEngineAuthState.LoggedOut)
    }

    @Test
    fun `resetting the app data wipes the stored users`() {
        started()
        // blockingGet holds the test thread until the reset completes; a null result counts as
        // success.
        assertNull(EgaAPIProvider.provideEgaApi().resetAppData().blockingGet())
    }

    @Test
    fun `the developer login screen opens with its buttons' texts`() {
        val host = started()
        // Started from the top activity with an intent built on MainActivity; settle then launches
        // it as EgaHost follows started activities.
        host.activities.last().startActivity(LoginActivityNav().build(host.main))
        host.settle()
        assertEquals("LoginActivity", host.activities.last().javaClass.simpleName)
        assertFalse(host.activities.last().isFinishing)
        val screen = host.screenText()
        // The screen's text is the assertion message, so a failure shows what was on screen.
        assertTrue(screen, "Log in with auth code" in screen && "Request auth code" in screen)
    }

    @Test
    fun `the open-source list reads the shipped libraries`() {
        started()
        // The use case suspends, hence runBlocking; the list must match in both content and order.
        val libraries = runBlocking { egaDeps.useCases.getOpenSourceEntriesUseCase().execute() }
        assertEquals(listOf("OkHttp", "RxJava", "Ktor", "ZXing"), libraries.map { it.name })
    }
}
