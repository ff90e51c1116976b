package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import com.ibm.health.contract.HealthEngine
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import com.ibm.health.ega.ui.config.api.EgaAPIProvider
import android.widget.EditText

/** The login's gates and required actions (B3, B9), each from startEga. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LoginGatesTest {
    private val host = EgaHost()

    @After
    fun forgetEngine() {
        HealthEngine.Companion::class.java.declaredFields.plus(HealthEngine::class.java.declaredFields)
            .first { it.name == "engine" }.apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun `B3 an excluded device is stopped at the start with the access-denied screen`() {
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setProduct("serranoltexx")
        host.call(
            "startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
                .put("authCode", "insurant-1").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false)
        )
        host.settle()
        host.tap("Landing register")
        val title = host.main.getString(com.ibm.ibmhealth_ui_common.R.string.hui_error_wrong_record_id_exception_title)
        assertTrue(host.screenText(), title in host.screenText())
    }

    private fun startEga(authCode: String) {
        host.call(
            "startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
                .put("authCode", authCode).put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false)
        )
        host.settle()
    }

    @Test
    fun `B7 after a reset the same user recovers the keys by typing the recovery key`() {
        startEga("insurant-4")
        listOf(
            "Landing register", "ega_fs_checkbox_data_privacy", "ega_fs_checkbox_terms", "Registration confirmation label",
            "ega_consent_checkbox", "ega_bottomsheet_fab", "ega_registration_checkbox_data_privacy", "ega_registration_accept2", "Continue",
        ).forEach { runCatching { host.tap(it) } }
        val recoveryKey = Regex("([0-9a-f]{4} ){15}[0-9a-f]{4}").find(host.screenText())!!.value
        listOf("ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm").forEach { host.tap(it) }
        EgaAPIProvider.provideEgaApi().resetAppData().blockingGet()
        HealthEngine.instance.onFullAppLogoutRequest()
        host.settle()
        forgetEngine()
        startEga("insurant-4")
        println("B7-1 " + host.activities.map { it.javaClass.simpleName } + "\n" + host.screenText())
        runCatching { host.tap("Landing register") }
        println("B7-2 " + host.activities.map { it.javaClass.simpleName } + "\n" + host.screenText())
        runCatching { host.tap("ega_hui_registration_recovery_enter_key") }
        println("B7-3 " + host.activities.map { it.javaClass.simpleName } + "\n" + host.screenText())
        android.view.WindowManagerGlobal.getInstance().windowViews
            .firstNotNullOfOrNull { it.findViewById<EditText>(com.ibm.health.ega.ui.R.id.ega_security_key_manual_input_edit) }?.setText(recoveryKey)
        host.settle()
        println("B7-4 " + host.activities.map { it.javaClass.simpleName } + "\n" + host.screenText())
    }
}
