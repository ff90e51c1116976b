package com.ibm.ega.capacitor

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.receiver.model.DeliverableData
import com.ibm.health.contract.receiver.model.DocumentDeliverable
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The settings and legal jobs and a host call that needs a signed-in user, each from a new user's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest {
    private val host = EgaHost()

    /** Logs the test's engine out first: a process holds one engine, and one left logged in would also answer the next test's sign-out. */
    @After
    fun after() {
        runCatching { HealthEngine.instance.logoutEngine(); host.settle(quietMillis = 500) }
        forgetEngine()
    }

    private fun back() {
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_500)
    }

    /** Waits (up to four quiet spells) for texts that come with the program's backend calls, then checks them. */
    private fun assertShows(vararg texts: String) {
        host.waitWhile { texts.any { it !in host.screenText() } }
        val screen = host.screenText()
        texts.forEach { assertTrue("'$it' not in:\n$screen", screen.contains(it)) }
    }

    @Test
    fun `the settings list, data export with the right of access, consent history, legal pages through the stand-in, security, help`() {
        host.registerNewUser(tolerant = true)
        host.tap("settings")
        assertShows("Settings profile title", "Settings termination section title", "Data export title", "Settings help section title")

        host.tap("Settings info title")
        host.tap("Settings my consents section title")
        assertShows("Terms and conditions of the health record service")
        back()

        host.tap("Settings info termsandconditions label")
        val webView = host.activities.last().findViewById<WebView>(com.ibm.health.engine.R.id.ega_legal_information_webview)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.endsWith("-agb"))
        // The page's request as the web view makes it: the allow list lets it through and the stand-in answers it.
        fun request(headers: Map<String, String>) = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = headers
        })
        val response = request(emptyMap())
        assertEquals(200, response!!.statusCode)
        // Asked with the page's ETag, the stand-in answers 304 Not Modified (no redirect): the web view gets a page, not a failure.
        val etag = response.responseHeaders.entries.first { it.key.equals("ETag", true) }.value
        assertEquals(200, request(mapOf("If-None-Match" to etag))!!.statusCode)
        back()

        host.tap("Settings security section title")
        assertShows("Settings security data secrurity label", "Settings security malware label")
        back()
        back()

        host.tap("Settings help section title")
        host.tap("Settings help faq label")
        assertEquals("LegalInformationWebViewActivity", host.activities.last().javaClass.simpleName)
        back()
        back()

        host.tap("Data export title")
        assertShows("Settings export local label", "Settings export share label")
        val zip = File(RuntimeEnvironment.getApplication().cacheDir, "export.zip")
        runBlocking { contractDeps.getDataExportUseCase().execute(zip) }
        val entries = ZipFile(zip).use { file -> file.entries().toList().map { it.name } }
        assertTrue(entries.toString(), "uebersicht.html" in entries)
        assertTrue(entries.toString(), entries.size > 1)
    }

    @Test
    fun `a document another embedded module hands over is uploaded and shows in the timeline`() {
        host.registerNewUser("insurant-7", tolerant = true)
        val png = File(host.main.cacheDir, "letter.png")
        png.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The other module's call, as the engine offers it.
        val receiver = HealthEngine.instance.egaModuleDataReceiver!!
        val upload = receiver.receive(DocumentDeliverable("image/png", png, "letter.png", "Letter from Dr Aal", "Two pages")).test()
        val unsupported = receiver.receive(object : DeliverableData {}).test()
        host.waitWhile { !upload.isTerminated }
        upload.assertComplete()
        unsupported.assertError { it.message == "Passed DeliverableData is not supported" }
        host.tap("Tab timeline title")
        assertShows("Letter from Dr Aal")
    }

    @Test
    fun `the profile shows age and gender, deletes them and exports the security key as an image`() {
        host.registerNewUser("insurant-10", tolerant = true)
        // Age and gender come with the immunization consent; the empty birth date first keeps its button from going on.
        host.tap("Tab immunization title")
        host.tap("ega_show_hint_btn")
        runCatching { host.tap("ega_bottomsheet_fab") }
        fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        WindowManagerGlobal.getInstance().windowViews.firstNotNullOf { it.findViewById<View>(it.resources.getIdentifier("ega_consent_patient_birthdate", "id", host.main.packageName)) }
            .let { editText(it)!!.setText("04.05.1980") }
        listOf("Gender female", "ega_bottomsheet_fab", "ega_consent_checkbox", "ega_bottomsheet_fab").forEach { host.tap(it) }
        host.tap("settings")
        host.tap("Settings profile title")
        assertShows("Age years, gender female")

        host.tap("ega_profile_personal_data_age_gender")
        host.tap("Entry delete label")
        host.waitWhile { "gender female" in host.screenText() }
        assertTrue(host.screenText(), "gender female" !in host.screenText())

        host.tap("ega_profile_save_key_btn")
        host.tap("Settings securitykey share image label")
        host.tap("Ok")
        fun exported() = host.main.cacheDir.walk().filter { it.name.endsWith(".jpeg") }.toList()
        host.waitWhile { exported().none { it.length() > 0 } }
        val exported = exported()
        assertTrue(exported.toString(), exported.single().length() > 0)
    }

    @Test
    fun `terminating the contract cancels the account and leaves the container`() {
        host.registerNewUser("insurant-11", tolerant = true)
        host.tap("settings")
        host.tap("Settings termination section title")
        host.tap("Settings contract terminate label")
        host.tap("ega_cancellation_info_cancel_btn")
        host.tap("ega_cancellation_confirmation_cancel_btn")
        host.waitWhile { host.activities.size > 1 }
        assertEquals(listOf("MainActivity"), host.activities.map { it.javaClass.simpleName })
    }

    @Test
    fun `the notification centre lists the insurer's data delivery unread, marks it read and its entry opens the medication tab`() {
        host.call("addListener", com.getcapacitor.JSObject().put("eventName", "requestConsentToken"))
        host.registerNewUser("insurant-13", tolerant = true)
        host.requestInsurerData("Datarequest medication dispense")
        val unread = com.ibm.health.ega.ui.di.egaDeps.notification.unreadCountUseCase
        // The insurer's delivery reaches the notification centre through the backend: under load after more than one count.
        repeat(4) { if (unread.unreadCount.value != 1) { unread.triggerUpdate(); host.settle(quietMillis = 1_000) } }
        assertEquals(1, unread.unreadCount.value)
        host.tap("ega_notification_root")
        assertShows("Datarequest completed notification Datarequest medication dispense", "Notification datarequest complete")
        // An entry shown is marked read (sent after 2 s).
        host.waitWhile(3_000) { unread.unreadCount.value != 0 }
        assertEquals(0, unread.unreadCount.value)
        host.tap("Notification datarequest complete")
        assertEquals("MainTabActivity", host.activities.last().javaClass.simpleName)
        assertShows("Medication header text", "Marcumar 3 mg")
    }

    @Test
    fun `after the login without push consent the push token is unregistered, with consent a renewed token is registered`() {
        // The phone's part: Firebase holds a push token issued earlier (its own store, of the
        // application it was started with), so the token fetch answers it.
        // Firebase keeps its store of the first test's application: the library's test hook lets it read it again.
        com.google.firebase.messaging.FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        fun firebaseHolds(token: String) = com.google.firebase.FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString(
            "|T|000000000000|*", org.json.JSONObject().put("token", token).put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString()
        ).commit()
        firebaseHolds("fcm-token-1")
        val logged = mutableListOf<String>()
        val tree = object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
        }
        timber.log.Timber.plant(tree)
        try {
            host.registerNewUser("insurant-12", tolerant = true)
            host.waitWhile { "Backend push config update (enable=false) - SUCCESS" !in synchronized(logged) { logged.toList() } }
            assertTrue(logged.toString(), "Backend push config update (enable=false) - SUCCESS" in synchronized(logged) { logged.toList() })
            // Push consent granted (as the medication reminder's consent sheet grants it), then FCM renews the token.
            runBlocking { com.ibm.health.ega.ui.di.egaDeps.notification.pushConsentUseCase.grantConsent() }
            firebaseHolds("fcm-token-2")
            org.robolectric.Robolectric.setupService(com.ibm.health.external.actions.notification.IBMHealthMessagingService::class.java).onNewToken("fcm-token-2")
            val registered = (1..20).any { host.settle(quietMillis = 500); "Backend push config update (enable=true) - SUCCESS" in synchronized(logged) { logged.toList() } }
            assertTrue(logged.toString(), registered)
        } finally {
            timber.log.Timber.uproot(tree)
        }
    }
}
