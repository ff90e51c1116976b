package com.ibm.ega.capacitor

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.getcapacitor.JSObject
import com.ibm.ega.capacitor.consent.CapacitorConsentActivity
import com.ibm.health.contract.HealthEngine

/**
 * Through the screens: the insurer's data request for [pools] with the consent; the page answers with its consent token
 * and the consent page redirects with the data-exchange token.
 */
internal fun EgaHost.requestInsurerData(vararg pools: String) {
    (listOf("Tab timeline title", "ega_activity_home_fab", "ega_fragment_service_types_button_datarequest", "Datarequest subscription source insurance label gkv") +
        pools + listOf("ega_bottomsheet_fab", "ega_consent_checkbox", "ega_bottomsheet_fab")).forEach { tap(it) }
    call("setConsentToken", JSObject().put("consentToken", "consent-jwt"))
    settle(quietMillis = 1_000)
    // Under load the consent screen may come up only after more than one quiet spell.
    waitWhile(1_000) { activities.last() !is CapacitorConsentActivity }
    val consent = activities.last() as CapacitorConsentActivity
    org.robolectric.Shadows.shadowOf(consent.webview).webViewClient.shouldOverrideUrlLoading(consent.webview, "ega://consent?code=exchange-token")
    settle(quietMillis = 2_000)
}

/**
 * A new user's start: startEga as the web page calls it, then the registration up to the main tabs. [tolerant] skips
 * steps that are not shown (a sheet the program remembers from an earlier test in the same JVM).
 */
internal fun EgaHost.registerNewUser(authCode: String = "insurant-1", tolerant: Boolean = false) {
    call(
        "startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
            .put("authCode", authCode).put("environment", "DEV").put("consentURL", "https://consent.example/ega")
            .put("isPKV", false)
    )
    settle()
    listOf(
        "Landing register", "ega_fs_checkbox_data_privacy", "ega_fs_checkbox_terms", "ega_registration_accept",
        "ega_consent_checkbox", "ega_bottomsheet_fab", "ega_registration_checkbox_data_privacy", "ega_registration_accept2",
        "Continue", "ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm",
    ).forEach { tap(it, ifShown = tolerant) }
    // Under load the main tabs come up only after more than one quiet spell.
    waitWhile { activities.last().findViewById<View>(com.ibm.health.engine.R.id.ega_tab_layout_filter) == null }
}

/**
 * The program's background work (backend stand-in calls, IO threads) may bring what a check reads after a quiet spell: lets it
 * settle again, up to four more spells of [quietMillis], while [notYet] holds.
 */
internal fun EgaHost.waitWhile(quietMillis: Long = 3_000, notYet: () -> Boolean) = repeat(4) { if (notYet()) settle(quietMillis) }

/**
 * Taps the view or Compose node whose text, description or id name is [text] ([index]-th match, top window first) and lets the
 * program settle. A disabled one refuses the tap, as it refuses a touch, and the test fails; [ifShown] skips a [text] not shown.
 */
internal fun EgaHost.tap(text: String, index: Int = 0, ifShown: Boolean = false) {
    // Between two screens (the engine's start, the end of the registration) the program works off the main thread with a
    // blank screen: under load that outlasts a quiet spell.
    waitWhile { screenText().isBlank() }
    if (!click(text, index)) return check(ifShown) { "nothing to tap: $text\n${screenText()}" }
    settle(quietMillis = 1_500)
}

/** Clicks this view as a touch does: a disabled view refuses it, and the test fails. */
internal fun View.touch(name: String) {
    check(isEnabled) { "disabled: $name" }
    performClick()
}

private fun EgaHost.click(text: String, index: Int): Boolean {
    var seen = 0
    val windows = WindowManagerGlobal.getInstance().windowViews.let { it.drop(it.indexOf(activities.last().window.decorView).coerceAtLeast(0)) }
    for (window in windows.asReversed()) for (view in views(window)) {
        if (view is RootForTest) for (node in nodes(view.semanticsOwner.unmergedRootSemanticsNode)) {
            val label = (node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
                (node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")
            if (!label.contains(text, true) || seen++ < index) continue
            val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } ?: continue
            check(SemanticsProperties.Disabled !in target.config) { "disabled: $text" }
            target.config[SemanticsActions.OnClick].action?.invoke(); return true
        }
        val label = (view as? TextView)?.text?.toString()?.ifEmpty { null } ?: view.contentDescription?.toString() ?: ""
        val idName = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        if (!(label.contains(text, true) || idName == text) || seen++ < index) continue
        val target = views(view).firstOrNull { it.isClickable } ?: generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: continue
        target.touch(text); return true
    }
    return false
}

private fun views(v: View): List<View> =
    if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

/** Forgets the registered engine: each test's startEga builds its container with its own page (the plugin); it skips that while one is registered. */
internal fun forgetEngine() {
    HealthEngine.Companion::class.java.declaredFields.plus(HealthEngine::class.java.declaredFields)
        .first { it.name == "engine" }.apply { isAccessible = true }.set(null, null)
}
