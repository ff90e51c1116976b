package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import com.ibm.health.contract.HealthEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCamera
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.graphics.PixelFormat
import android.hardware.Camera
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.core.view.descendants
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import com.ibm.health.ega.ui.config.api.EgaAPIProvider
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * The login's gates (forced update, excluded device, maintenance), the recovery key's export on the key-save screen, key recovery
 * by typing or scanning the recovery key, the ePA-migration required action and the session's extension, each from startEga.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LoginGatesTest {
    private val host = EgaHost()

    @After
    fun after() = forgetEngine()

    @Test
    fun `an excluded device is stopped at the start with the access-denied screen`() {
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setProduct("serranoltexx")
        host.call(
            "startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
                .put("authCode", "insurant-1").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false)
        )
        host.settle()
        host.tap("Landing register")
        val title = host.main.getString(com.ibm.ibmhealth_ui_common.R.string.hui_error_wrong_record_id_exception_title)
        host.waitWhile { title !in host.screenText() }
        assertTrue(host.screenText(), title in host.screenText())
    }

    @Test
    fun `while the identity provider is down for maintenance the login stops at the maintenance screen`() {
        // The network's condition: the identity provider answers 503 (the stand-in's maintenance setting).
        System.setProperty("backend.maintenance", "true")
        try {
            startEga("insurant-8")
            toContract.forEach { host.tap(it, ifShown = true) }
            val message = host.main.getString(com.ibm.health.engine.R.string.engine_error_backend_technical_message)
            host.waitWhile { message !in host.screenText() }
            assertTrue(host.screenText(), message in host.screenText())
        } finally {
            System.clearProperty("backend.maintenance")
        }
    }

    @Test
    fun `an app older than the minimum version the backend requires stops at the forced-update screen`() {
        // The backend's condition: a new release requires a newer app than this one (20.2377.31).
        System.setProperty("backend.minimumVersion", "20.2400.0")
        try {
            startEga("insurant-9")
            host.waitWhile { host.activities.last().javaClass.simpleName != "ForceUpdateActivity" }
            assertTrue(host.activities.last().javaClass.simpleName, host.activities.last().javaClass.simpleName == "ForceUpdateActivity")
            listOf("Force update title", "Force update update button title", "Force update call title Insurer phone number").forEach {
                assertTrue(host.screenText(), it in host.screenText())
            }
        } finally {
            System.clearProperty("backend.minimumVersion")
        }
    }

    private fun startEga(authCode: String) {
        host.call(
            "startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
                .put("authCode", authCode).put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false)
        )
        host.settle()
    }

    /** A new user's registration steps up to the contract screen, and on to the key-save screen (steps not shown are skipped). */
    private val toContract = listOf(
        "Landing register", "ega_fs_checkbox_data_privacy", "ega_fs_checkbox_terms", "ega_registration_accept",
        "ega_consent_checkbox", "ega_bottomsheet_fab",
    )
    private val toKeySave = toContract + listOf("ega_registration_checkbox_data_privacy", "ega_registration_accept2", "Continue")

    /**
     * A new user registers (the key-save screen shows the recovery key and its QR code), the app's data is reset and
     * the same user logs in again: the recovery screen's key entry options open. Returns the key and the QR code.
     */
    private fun registerResetAndOpenKeyEntry(authCode: String): Pair<String, android.graphics.Bitmap> {
        startEga(authCode)
        toKeySave.forEach { host.tap(it, ifShown = true) }
        // Under load the key-save screen may come after the taps settled: wait for it.
        val recoveryKey = (1..20).firstNotNullOf { host.settle(quietMillis = 500); Regex("([0-9a-f]{4} ){15}[0-9a-f]{4}").find(host.screenText()) }.value
        val qr = host.activities.last().findViewById<android.widget.ImageView>(com.ibm.health.ega.ui.R.id.ega_hui_registration_key_save_qr)
            .drawable.let { it as android.graphics.drawable.BitmapDrawable }.bitmap
        listOf("ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm").forEach { host.tap(it) }
        EgaAPIProvider.provideEgaApi().resetAppData().blockingGet()
        HealthEngine.instance.onFullAppLogoutRequest()
        host.settle()
        forgetEngine()
        startEga(authCode)
        toContract.forEach { host.tap(it, ifShown = true) }
        host.waitWhile { host.activities.last().findViewById<android.view.View>(com.ibm.health.ega.ui.R.id.ega_hui_registration_recovery_enter_key) == null }
        host.tap("ega_hui_registration_recovery_enter_key")
        return recoveryKey to qr
    }

    @Test
    fun `the recovery key is shared as a PDF from the key-save screen and the registration goes on to the main tabs`() {
        startEga("insurant-114")
        toKeySave.forEach { host.tap(it, ifShown = true) }
        // The key-save screen, the sheet's options and the share dialog (once the PDF is written) may come after a quiet spell.
        listOf("Registration save key label", "Settings securitykey share pdf label", "Ok").forEach { label ->
            host.waitWhile { label !in host.screenText() }
            host.tap(label)
        }
        host.waitWhile { host.toOtherApps.none { it.action == Intent.ACTION_CHOOSER } }
        val share = host.toOtherApps.last { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        val pdf = host.main.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.use { it.readBytes() }
        assertEquals("%PDF-", String(pdf, 0, 5))
        listOf("ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm").forEach { host.tap(it) }
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" }
        assertEquals("MainTabActivity", host.activities.last().javaClass.simpleName)
    }

    @Test
    fun `after a reset the same user recovers the keys by typing the recovery key`() {
        val (recoveryKey, _) = registerResetAndOpenKeyEntry("insurant-4")
        host.tap(host.main.getString(com.ibm.health.ega.ui.R.string.ega_registration_key_entry_manual), index = 1)
        android.view.WindowManagerGlobal.getInstance().windowViews.firstNotNullOf {
            it.findViewById<android.widget.EditText>(com.ibm.health.ega.ui.R.id.ega_security_key_manual_input_edit)
        }.setText(recoveryKey)
        host.settle(quietMillis = 1_500)
        // The key is checked in the background: wait until its entry has left the screen.
        repeat(4) {
            if (android.view.WindowManagerGlobal.getInstance().windowViews.any { it.findViewById<android.view.View>(com.ibm.health.ega.ui.R.id.ega_security_key_manual_input_edit)?.isShown == true }) host.settle()
        }
        host.tap("Common service agreement confirmation label", ifShown = true)
        listOf("ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm").forEach { host.tap(it, ifShown = true) }
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" }
        assertTrue(host.screenText(), host.activities.last().javaClass.simpleName == "MainTabActivity")
    }

    @Test
    fun `after a reset the same user recovers the keys by scanning the recovery key's QR code`() {
        val (_, qr) = registerResetAndOpenKeyEntry("insurant-5")
        scanUntilMainTabs(openScanner(), qr)
    }

    @Test
    fun `a barcode that is not a QR code, scanned first, is passed over and the recovery key's QR code is read after it`() {
        val (_, qr) = registerResetAndOpenKeyEntry("insurant-24")
        val show = openScanner()
        // The camera is first held over another barcode (a Code 128), then over the QR code.
        val barcode = BarcodeEncoder().encodeBitmap("0123456789", BarcodeFormat.CODE_128, 400, 400)
        repeat(5) {
            show(barcode)
            host.settle(quietMillis = 500)
        }
        scanUntilMainTabs(show, qr)
    }

    /** Holds the camera over the QR code until the key it carries is read and checked, and the main tabs come up. */
    private fun scanUntilMainTabs(show: (android.graphics.Bitmap) -> Unit, qr: android.graphics.Bitmap) {
        // The decoder asks for one frame after the other, under load seconds apart; once the code is read the camera closes.
        (1..60).firstOrNull {
            show(qr)
            host.settle(quietMillis = 500)
            host.activities.last().javaClass.simpleName == "MainTabActivity"
        }
        // The scanned key is checked in the background: wait for the main tabs.
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" }
        assertTrue(host.screenText(), host.activities.last().javaClass.simpleName == "MainTabActivity")
    }

    /**
     * Opens the recovery screen's QR scanner on the phone's back camera and returns the camera held over a code: each call
     * gives the scanner one preview frame (NV21) with the code in the middle, white around it.
     */
    private fun openScanner(): (android.graphics.Bitmap) -> Unit {
        // The phone's back camera (android.hardware.Camera, which the scanner opens once its preview surface is there).
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        host.tap(host.main.getString(com.ibm.health.ega.ui.R.string.ega_registration_key_entry_qr_label))
        val views = android.view.WindowManagerGlobal.getInstance().windowViews.flatMap { (it as ViewGroup).descendants }
        views.filterIsInstance<SurfaceView>().forEach { surface ->
            val holder = shadowOf(surface).fakeSurfaceHolder
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surface.width, surface.height)
        }
        host.settle(quietMillis = 1_000)
        val cameraManager = CameraInstance::class.java.getDeclaredMethod("getCameraManager").apply { isAccessible = true }
            .invoke(views.filterIsInstance<BarcodeView>().first().cameraInstance) as CameraManager
        // The camera thread opens and configures the camera (its preview size) in the background, under load after many quiet spells.
        repeat(60) { if (cameraManager.camera?.let { shadowOf(it).isPreviewing } != true) host.settle(quietMillis = 500) }
        val size = cameraManager.camera.parameters.previewSize
        val side = size.height * 2 / 3
        val frames = mutableMapOf<android.graphics.Bitmap, ByteArray>()
        return { code ->
            val frame = frames.getOrPut(code) {
                val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
                for (y in 0 until size.height) for (x in 0 until size.width) {
                    val qx = (x - (size.width - side) / 2) * code.width / side
                    val qy = (y - (size.height - side) / 2) * code.height / side
                    val dark = qx in 0 until code.width && qy in 0 until code.height && code.getPixel(qx, qy).let { Color.alpha(it) > 127 && Color.red(it) < 128 }
                    frame[y * size.width + x] = (if (dark) 0 else 255).toByte()
                }
                frame
            }
            cameraManager.camera?.let { shadowOf(it).invokePreviewCallback(frame) }
        }
    }

    @Test
    fun `shortly before the session runs out the user is offered to extend it, and extending refreshes the tokens`() {
        host.registerNewUser("insurant-15", tolerant = true)
        val session = com.ibm.health.contract.contractDeps.sessionManagerModule
        // The identity provider's condition: the next refresh brings a session that ends in 2 minutes and 5 seconds.
        System.setProperty("backend.sessionSeconds", "125")
        try {
            kotlinx.coroutines.runBlocking { session.refreshSession() }
        } finally {
            System.clearProperty("backend.sessionSeconds")
        }
        // The offer comes 2 minutes before the end.
        host.waitWhile(6_000) { "Extend session alert message" !in host.screenText() }
        val timeOut = session.timeOutAt.value
        assertTrue(host.screenText(), "Extend session alert message" in host.screenText())
        host.tap("Extend session alert btn")
        assertTrue(host.screenText(), "Extend session alert message" !in host.screenText())
        assertTrue(session.timeOutAt.value.toString(), session.timeOutAt.value.isAfter(timeOut.plusSeconds(600)))
    }

    @Test
    fun `the ePA-migration consent is shown with its text and accepting it ends the login in the main tabs`() {
        startEga("insurant-6~EPA_MIGRATION")
        listOf(
            "Landing register", "ega_fs_checkbox_data_privacy", "ega_fs_checkbox_terms", "ega_registration_accept",
            "ega_consent_checkbox", "ega_bottomsheet_fab", "ega_registration_checkbox_data_privacy", "ega_registration_accept2", "Continue",
            "ega_hui_registration_key_save_check", "ega_hui_registration_key_save_confirm",
        ).forEach { host.tap(it, ifShown = true) }
        host.waitWhile { "Epa migration (stand-in text of the local backend)." !in host.screenText() }
        assertTrue(host.screenText(), "Epa migration (stand-in text of the local backend)." in host.screenText())
        host.tap("Registration consent message")
        host.tap("Registration confirm")
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" }
        assertTrue(host.activities.last().javaClass.simpleName, host.activities.last().javaClass.simpleName == "MainTabActivity")
    }
}
