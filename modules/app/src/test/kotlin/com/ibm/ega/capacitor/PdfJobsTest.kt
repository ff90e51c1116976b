/*
 * Covers three jobs that each end with a PDF handed to the share chooser: a scanned plan's intake
 * history, the medical id with its attached documents, and the anamnesis. Each test first sets up
 * its data through the UI as a newly registered user. camera writes a white PNG with the drawn
 * content and names it in "ega.camera", and type waits for an EditText in the top activity before
 * filling it. sharedPdfPagesInked then finds the last chooser intent the app sent, reads its PDF
 * through the content URI with PDFBox, and reports for each page whether any of its image XObjects
 * holds a non-white pixel. Only image XObjects are inspected, which matches PDFs written by
 * PdfDocumentShadow, where every page is a single full-page image.
 */
package com.ibm.ega.capacitor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.ibm.health.ega.ui.R
import java.io.File
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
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

/** The jobs that share a PDF they draw, each from a new user's start to the PDF handed to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PdfJobsTest {
    private val host = EgaHost()

    @After
    fun after() {
        // Runs after failed tests too, so a picture path never leaks into the next test.
        System.clearProperty("ega.camera")
        forgetEngine()
    }

    @Test
    fun `the intake history of a scanned medication plan is shared as a PDF`() {
        val plan = """<MP v="026" U="7A3B2C1D4E5F60718293A4B5C6D7E8F9" l="de-DE"><P g="Erika" f="Musterfrau" b="19640812"/>""" +
            """<A n="Praxis Dr. Beispiel" t="2026-12-01T09:00:00"/><S><M p="1126111" m="1" du="1"/><M p="4324188" d="1" du="1"/></S></MP>"""
        val code = MultiFormatWriter().encode(plan, BarcodeFormat.DATA_MATRIX, 360, 360,
            mapOf(EncodeHintType.DATA_MATRIX_SHAPE to SymbolShapeHint.FORCE_SQUARE, EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Same layout as the medication plan scan test: the 360 x 360 code sits at (140, 60)
        // inside the 640 x 480 picture.
        camera(640, 480) { for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) setPixel(140 + x, 60 + y, Color.BLACK) }
        host.registerNewUser("insurant-1201", tolerant = true)
        // Taps run in list order, and each target must be on screen when its turn comes.
        listOf("Tab medication title", "ega_medication_scan_card", "Medication plan loading scan title").forEach { host.tap(it) }
        // The plan's menu shows once the imported plan is listed.
        host.waitWhile { "ASS 100 mg Tabletten" !in host.screenText() }
        // The menu path leads from the intake history to its export; the order of these taps
        // matters.
        listOf("hui_action_header_menu", "Medication plan intake history menu item", "ega_dvh_popup", "Medication plan export intake history menu item",
            "ega_bottomsheet_fab", "Ok").forEach { host.tap(it) }

        // The intake history is expected to fill exactly one page, and that page must not be
        // blank.
        assertEquals(listOf(true), sharedPdfPagesInked())
    }

    @Test
    fun `the medical id is shared as a PDF with its documents`() {
        // Draws 13 horizontal black lines, at y = 60, 90, ..., 420, each from x = 40 to 359, so
        // the photo page ends up with ink.
        camera(400, 500) { for (y in 60 until 440 step 30) for (x in 40 until 360) setPixel(x, y, Color.BLACK) }
        val letter = File.createTempFile("befund", ".pdf").apply {
            // A single default-size page with a filled 300 x 100 rectangle at (72, 600), so the
            // attached PDF's page is not blank.
            PDDocument().use { pdf -> PDPage().also { pdf.addPage(it); PDPageContentStream(pdf, it).use { c -> c.addRect(72f, 600f, 300f, 100f); c.fill() } }; pdf.save(this) }
        }
        // Each test logs in with its own account id, so their records do not mix.
        host.registerNewUser("insurant-1206", tolerant = true)
        listOf("Tab document title", "ega_activity_home_fab", "Icon document title", "Document foto title").forEach { host.tap(it) }
        repeat(3) { host.tap("ega_hui_bottom_sheet_action_button") }
        host.tap("No")
        type(R.id.ega_document_entry_title_edit, "Notfallausweis Kopie")
        listOf("ega_bottomsheet_fab", "ega_document_switch_medical_id", "ega_bottomsheet_fab").forEach { host.tap(it) }
        listOf("ega_activity_home_fab", "Icon document title", "Document pdf title").forEach { host.tap(it) }
        // The app started the document picker for a result; peek reads that request without
        // consuming it.
        val picker = shadowOf(host.activities.last()).peekNextStartedActivityForResult()
        // The file URI of the letter is returned with RESULT_OK, as a picker's answer would be.
        shadowOf(host.activities.last()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(letter)))
        // The pause lets the app read the returned file before the title field is filled.
        host.settle(quietMillis = 1_500)
        type(R.id.ega_document_entry_title_edit, "Allergiepass")
        // Saves the second document, again marked for the medical id.
        listOf("ega_bottomsheet_fab", "ega_document_switch_medical_id", "ega_bottomsheet_fab").forEach { host.tap(it) }
        host.tap("Medical id header title")
        // Opens the medical id form so its fields can be filled.
        host.tap("ega_action_card_container")
        type(R.id.ega_medical_id_name_field_edit, "Erika Musterfrau")
        type(R.id.ega_medical_id_allergies_field_edit, "Penicillin")
        // The last tap answers the share prompt with "Yes", which sends out the chooser intent.
        listOf("ega_bottomsheet_fab", "More button a11y", "Medical id share label", "Yes").forEach { host.tap(it) }

        // The medical id's page, then the photo and the PDF's page, each on a page of its own.
        assertEquals(listOf(true, true, true), sharedPdfPagesInked())
    }

    @Test
    fun `the anamnesis is shared as a PDF`() {
        host.registerNewUser("insurant-1210", tolerant = true)
        // Opens the anamnesis from its action card and goes on until the PDF is shared; the taps
        // must run in this order.
        listOf("Tab appointment title", "Anamnese action card title", "Ok", "ega_anamnesis_stage_view", "ega_hui_bottom_sheet_action_button", "Ok")
            .forEach { host.tap(it) }

        // The anamnesis is expected to fill exactly one page, and that page must not be blank.
        assertEquals(listOf(true), sharedPdfPagesInked())
    }

    /** The camera (stand-in) shows a white picture of [width] x [height] with what [draw] puts on it. */
    private fun camera(width: Int, height: Int, draw: Bitmap.() -> Unit) {
        // The picture is erased to white before draw runs with the bitmap as receiver, so every
        // pixel draw leaves alone stays white.
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); draw() }
        // The temp PNG's path goes into the property, and after() clears it.
        System.setProperty("ega.camera", File.createTempFile("camera", ".png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path)
    }

    private fun type(id: Int, text: String) {
        // The field may belong to a screen that is still opening, so the top activity is polled
        // until it has one.
        host.waitWhile { host.activities.last().findViewById<EditText?>(id) == null }
        host.activities.last().findViewById<EditText>(id).setText(text)
        // One second of quiet lets the app take in the text before the next tap.
        host.settle(quietMillis = 1_000)
    }

    /** The PDF in the share sheet's intent, read through its content URI: for each page, whether anything but white is drawn on it. */
    private fun sharedPdfPagesInked(): List<Boolean> {
        // The chooser is sent asynchronously after the last tap, so the test waits until one shows
        // among the intents sent to other apps.
        host.waitWhile { host.toOtherApps.none { it.action == Intent.ACTION_CHOOSER } }
        // The chooser wraps the actual share intent in EXTRA_INTENT; the last chooser is used, so
        // an earlier one cannot be picked up.
        val share = host.toOtherApps.last { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        // The PDF itself travels as the EXTRA_STREAM URI.
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // Each XObject is taken to be an image. Masking with 0xffffff drops alpha, so an opaque
        // black pixel 0xFF000000 gives 0, which is not 0xffffff and counts as ink, while white
        // gives 0xffffff and does not.
        return Loader.loadPDF(bytes).use { pdf ->
            pdf.pages.map { page ->
                page.resources.xObjectNames.map { (page.resources.getXObject(it) as PDImageXObject).image }.any { image ->
                    (0 until image.height).any { y -> (0 until image.width).any { x -> image.getRGB(x, y) and 0xffffff != 0xffffff } }
                }
            }
        }
    }
}
