/*
 * Runs a full app journey under Robolectric, with a medication plan image generated in the test
 * serving as the camera picture. The plan XML is encoded with ZXing as a square UTF-8 Data Matrix
 * and painted onto a white bitmap. The bitmap is saved as a PNG, and its path goes into the
 * "ega.camera" system property before a new user is registered. The test then scans through the
 * medication tab, waits for the plan's drugs and the service agreement, opens the share view,
 * returns and revokes the plan service. The property is cleared after each test.
 */
package com.ibm.ega.capacitor

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A paper medication plan from a new user's start: the camera (stand-in) shows a one-page medication plan's datamatrix made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MedicationPlanScanJobTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own EgaHost.
     */
    private val host = EgaHost()

    @After
    fun noCamera() {
        // System properties are JVM-wide, so without this the picture path would stay set for any
        // later test in the same process.
        System.clearProperty("ega.camera")
    }

    @Test
    fun `a paper medication plan scanned from the plan card is imported, shared and removed`() {
        // Both M entries must appear as named drugs on the tab; the waits below look for two drug
        // names.
        val plan = """<MP v="026" U="7A3B2C1D4E5F60718293A4B5C6D7E8F9" l="de-DE"><P g="Erika" f="Musterfrau" b="19640812"/>""" +
            """<A n="Praxis Dr. Beispiel" t="2026-12-01T09:00:00"/><S><M p="1126111" m="1" du="1" r="Schmerzen"/><M p="4324188" d="1" du="1"/></S></MP>"""
        // The symbol is asked for at 360 x 360 pixels; FORCE_SQUARE keeps it square so it fits the
        // same box drawn below.
        val code = MultiFormatWriter().encode(plan, BarcodeFormat.DATA_MATRIX, 360, 360,
            mapOf(EncodeHintType.DATA_MATRIX_SHAPE to SymbolShapeHint.FORCE_SQUARE, EncodeHintType.CHARACTER_SET to "UTF-8"))
        // A white background means only the code's set modules come out black.
        val image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Offsets keep the code inside the 640 x 480 picture: 140 + 360 = 500 of 640 wide, and 60
        // + 360 = 420 of 480 high, leaving white margins all round.
        for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) image.setPixel(140 + x, 60 + y, Color.BLACK)
        // PNG is lossless, so the 100 quality argument does not change the pixels.
        val file = File.createTempFile("plan", ".png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("ega.camera", file.path)

        host.registerNewUser()
        host.tap("Tab medication title")
        host.tap("ega_medication_scan_card")
        host.tap("Medication plan loading scan title")

        // All three texts are waited for together because they may reach the screen in separate
        // updates; the next assertion reports the whole screen text if one is still missing.
        host.waitWhile { listOf("Medication plan service agreement headline", "Ibuprofen 400 mg Filmtabletten", "ASS 100 mg Tabletten").any { it !in host.screenText() } }
        assertTrue(host.screenText(), host.screenText().contains("Medication plan service agreement headline"))
        // the tab lists the plan's drugs among today's intakes.
        assertTrue(host.screenText(), host.screenText().contains("Ibuprofen 400 mg Filmtabletten") && host.screenText().contains("ASS 100 mg Tabletten"))
        // the plan card shares the plan as datamatrix pages.
        host.tap("ega_left_icon_view")
        // The share pages are drawn asynchronously, so the first page label is waited for before
        // the assertion.
        host.waitWhile { "Medication plan share page label 1" !in host.screenText() }
        assertTrue(host.screenText(), host.screenText().contains("Medication plan share page label 1"))

        // back on the tab, the plan is removed from its menu.
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The menu header is only tapped after the tab has had 1.5 s of quiet to redraw after the
        // back press.
        host.settle(quietMillis = 1_500)
        host.tap("hui_action_header_menu")
        host.tap("Revoke medication plan service dialog title")
        host.tap("Service deactivate alert confirm label")
        // The empty entry only shows once the deactivation has gone through, hence the wait.
        host.waitWhile { "Medication empty entry title" !in host.screenText() }
        assertTrue(host.screenText(), host.screenText().contains("Medication empty entry title"))
    }
}
