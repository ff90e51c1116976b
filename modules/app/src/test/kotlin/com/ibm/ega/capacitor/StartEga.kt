package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches [MainActivity] and does the web page's part and no more. It calls
 * `EgaPlugin.startEga` through the Capacitor bridge with the arguments it is given (system properties named like
 * startEga's: oAuthClientId, keycloakIdentityProviderHint, authCode, environment, consentURL, isPKV; a missing one
 * is left out), lets the program run against the backend stand-in, then prints the activities, the text of what
 * the program shows, and writes a PNG of the screen (system property `png`, default target/ega-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartEga {

    @Test
    fun start() {
        val host = EgaHost()
        val arguments = JSObject()
        listOf("oAuthClientId", "keycloakIdentityProviderHint", "authCode", "environment", "consentURL").forEach { name ->
            System.getProperty(name)?.let { arguments.put(name, it) }
        }
        System.getProperty("isPKV")?.let { arguments.put("isPKV", it.toBoolean()) }
        val callbackId = host.call("startEga", arguments)
        host.settle()

        host.lastMessage?.takeIf { it.getString("callbackId") == callbackId }?.let { println("startEga answered: $it") }
        println("Activities: " + host.activities.joinToString(" > ") { it.javaClass.name })
        println("Screen text:\n" + host.screenText())
        val png = File(System.getProperty("png", "target/ega-screen.png"))
        host.screenshot(png)
        println("Screen image: ${png.absolutePath}")
    }
}
