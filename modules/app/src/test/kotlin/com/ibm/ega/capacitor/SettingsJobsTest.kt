package com.ibm.ega.capacitor

import android.graphics.Bitmap
import android.net.Uri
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

/** The settings and legal jobs (P of the jobs list) and a host call that needs a signed-in user (A6), each from a new user's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest {
    private val host = EgaHost()

    @After
    fun after() = forgetEngine()

    private fun back() {
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_500)
    }

    private fun assertShows(vararg texts: String) {
        val screen = host.screenText()
        texts.forEach { assertTrue("'$it' not in:\n$screen", screen.contains(it)) }
    }

    @Test
    fun `P1 P3 P4 P6 P7 P8 P9 the settings list, data export with the right of access, consent history, legal pages through the stand-in, security, help`() {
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
        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(200, response!!.statusCode)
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
    fun `A6 a document another embedded module hands over is uploaded and shows in the timeline`() {
        host.registerNewUser("insurant-7", tolerant = true)
        val png = File(host.main.cacheDir, "letter.png")
        png.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The other module's call, as the engine offers it.
        val receiver = HealthEngine.instance.egaModuleDataReceiver!!
        val upload = receiver.receive(DocumentDeliverable("image/png", png, "letter.png", "Letter from Dr Aal", "Two pages")).test()
        val unsupported = receiver.receive(object : DeliverableData {}).test()
        host.settle()
        upload.assertComplete()
        unsupported.assertError { it.message == "Passed DeliverableData is not supported" }
        host.tap("Tab timeline title")
        assertShows("Letter from Dr Aal")
    }
}
