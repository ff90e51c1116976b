/*
 * Checks that a scanned drug barcode becomes an active medication. A Code 39 barcode is generated
 * with ZXing, painted on a white 640 x 480 bitmap and saved as a PNG, and the PNG's path is named
 * in "ega.camera". A new user then opens the manual medication entry. The test waits for the
 * looked-up drug name, confirms the dialogs, saves, and expects the active medication input screen
 * titled with that drug. The property is cleared after each test.
 */
package com.ibm.ega.capacitor

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.ibm.health.ega.ui.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A medication scan from a new user's start: the camera (stand-in) shows a PZN barcode made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MedicationScanJobTest {
    private val host = EgaHost()

    @After
    fun noCamera() {
        System.clearProperty("ega.camera")
    }

    /**
     * Registration has to come first, because the tab and the home FAB only exist after it.
     */
    private fun openMedicationEntry() {
        host.registerNewUser()
        host.tap("Tab medication title")
        host.tap("ega_activity_home_fab")
        host.tap("Icon medication title")
    }

    @Test
    fun `a medication whose PZN barcode is scanned is looked up and saved as active medication`() {
        // The encoded text has the same digits as the first drug's p value in the medication plan
        // tests, and the same drug name is expected here.
        val code = MultiFormatWriter().encode("-01126111", BarcodeFormat.CODE_39, 400, 120)
        val image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // At offset (120, 180) the 400 x 120 barcode spans x 120 to 519 and y 180 to 299, inside
        // the 640 x 480 picture.
        for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) image.setPixel(120 + x, 180 + y, Color.BLACK)
        val file = File.createTempFile("pzn", ".png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("ega.camera", file.path)

        openMedicationEntry()
        // The lookup after the scan is asynchronous, so the name is waited for rather than read at
        // once.
        host.waitWhile { "Ibuprofen 400 mg Filmtabletten" !in host.screenText() }
        assertTrue(host.screenText(), host.screenText().contains("Ibuprofen 400 mg Filmtabletten"))
        // These three taps must happen in this order to get from the lookup result to the saved
        // entry.
        host.tap("Ok")
        host.tap("Yes")
        host.tap("ega_bottomsheet_fab")

        host.waitWhile { "Active medication input title Ibuprofen 400 mg Filmtabletten" !in host.screenText() }
        assertTrue(host.screenText(), host.screenText().contains("Active medication input title Ibuprofen 400 mg Filmtabletten"))
    }
}
