package com.ibm.ega.capacitor

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.getcapacitor.JSObject
import com.ibm.health.ega.ui.authentication.registration.contract.RegistrationContractActivity
import com.ibm.health.engine.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginTest {
    private val host by lazy { EgaHost() }
    private val arguments = JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
        .put("authCode", "insurant-1").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false)

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown view (top window first) with this id name or text. */
    private fun find(key: String): View = WindowManagerGlobal.getInstance().windowViews.asReversed().flatMap(::views).first {
        (it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == key) || (it as? TextView)?.text?.toString() == key
    }

    private fun click(key: String) {
        // The screen may come after the last step's background work: wait for the view.
        host.waitWhile { runCatching { find(key) }.isFailure }
        // As a touch would: the view, or the first of its children that takes clicks.
        find(key).let { v -> views(v).firstOrNull { it.isClickable } ?: v }.touch(key)
        host.settle(quietMillis = 2_000)
    }

    @Test
    fun `a new user registers to the main tabs and logs out back to the web page`() {
        val closed = host.call("addListener", JSObject().put("eventName", "eGAClosed"))
        host.call("startEga", arguments)
        host.settle()

        click(host.main.getString(R.string.engine_landing_register_button_title))
        click("ega_fs_checkbox_data_privacy")
        // With one of the two boxes ticked the registration can't be confirmed yet.
        assertFalse(find("ega_registration_accept").isEnabled)
        click("ega_fs_checkbox_terms")
        click("ega_registration_accept")
        click("ega_consent_checkbox")
        // The sheet's button first scrolls down (an arrow) while the content below is unseen, then confirms.
        repeat(3) { if (host.activities.last() !is RegistrationContractActivity) click("ega_bottomsheet_fab") }
        click("ega_registration_checkbox_data_privacy")
        click("ega_registration_accept2")
        click(host.main.getString(R.string.ega_continue))
        click("ega_hui_registration_key_save_check")
        click("ega_hui_registration_key_save_confirm")
        host.waitWhile { host.activities.last() !is MainTabActivity }
        assertTrue(host.activities.last() is MainTabActivity)

        (host.activities.last() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        host.waitWhile { host.activities != listOf(host.main) }
        assertEquals(listOf(host.main), host.activities)
        assertTrue(host.messages.any { it.getString("callbackId") == closed })

        // The same user starting again signs in with the keys of this phone, without registering.
        host.call("startEga", arguments)
        host.settle()
        host.waitWhile { host.activities.last() !is MainTabActivity }
        assertTrue(host.activities.last() is MainTabActivity)
    }
}
