package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugRun {
    @Test
    fun run() {
        try {
            val host = EgaHost()
            host.call("startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk").put("authCode", "insurant-1").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false))
            host.settle()
            println("Activities: " + host.activities.joinToString(" > ") { it.javaClass.name })
            println(host.screenText())
        } catch (e: Throwable) {
            println("CAUGHT $e")
            e.stackTrace.take(60).forEach { println("  at $it") }
            println("...")
            e.stackTrace.takeLast(60).forEach { println("  at $it") }
        }
    }
}
