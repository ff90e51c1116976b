/*
 * Drives the app's main tabs and document, appointment, timeline, insurer-import and suggestion
 * screens end to end on a Robolectric-run device, each test starting from a freshly registered
 * user. Every step goes through the shared EgaHost: it taps views, waits for the screen to settle,
 * and the test then asserts on screen text, the top activity or state read straight from egaDeps
 * and HealthEngine. The private helpers wrap the recurring moves: typing into a field, saving a
 * bottom sheet and waiting for it to close, opening the toolbar popup menu, and waiting for a tab
 * to be selected. Tests that feed a camera image set the ega.camera system property, which after()
 * clears.
 */
package com.ibm.ega.capacitor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import com.getcapacitor.JSObject
import com.google.android.material.tabs.TabLayout
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.ConsentType
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.HuiFsDateInput
import com.ibm.health.ui.HuiFsTimeInput
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main tabs' and documents' jobs, each from a new user's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainTabsJobsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own host.
     */
    private val host = EgaHost()

    /**
     * Runs after every test, pass or fail, so the camera file and engine state of one test cannot
     * reach the next.
     */
    @After
    fun after() {
        System.clearProperty("ega.camera")
        forgetEngine()
    }

    /**
     * Looks the field up in the top activity with no null check, so a missing id throws instead of
     * waiting. It sets the text directly rather than typing keys, then gives the screen a
     * one-second quiet spell.
     */
    private fun type(id: Int, text: String) {
        host.activities.last().findViewById<EditText>(id).setText(text)
        host.settle(quietMillis = 1_000)
    }

    /** The sheet's save: the sheet closes when the upload is done, under load after more than a quiet spell. */
    private fun save() {
        // True if this view is the shown save button or any descendant is. && binds tighter than
        // ||, so only the view's own match needs isShown; descendants are checked by the
        // recursion.
        fun fab(v: View): Boolean = v.id == com.ibm.health.ui.R.id.ega_bottomsheet_fab && v.isShown ||
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { fab(g.getChildAt(it)) } } == true
        host.tap("ega_bottomsheet_fab")
        // Scans every window's root, so the wait ends only once no window still shows the button.
        host.waitWhile { WindowManagerGlobal.getInstance().windowViews.any { fab(it) } }
    }

    /** The detail's toolbar menu (an icon without text), then its entry [label]. */
    private fun menu(label: String) {
        // Depth-first search that returns the first EgaPopupMenu found in child order. The !!
        // makes the test fail at once if the screen has none.
        fun find(v: View): EgaPopupMenu? = v as? EgaPopupMenu ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(host.activities.last().window.decorView)!!.touch("the toolbar menu")
        host.settle(quietMillis = 1_000)
        host.tap(label)
    }

    /** The main tabs show [title] selected, once their screen is on top: under load it comes after more than a quiet spell. */
    private fun assertSelectedTab(title: String) {
        // Null while the top activity has no tab layout with this id, for example before the main
        // tabs are on top, so the wait below keeps going instead of failing.
        fun selected() = host.activities.last().findViewById<TabLayout>(com.ibm.health.engine.R.id.ega_tab_layout_filter)
            ?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() }
        host.waitWhile { selected() != title }
        assertEquals(title, selected())
    }

    @Test
    fun `the main tabs open on the tab a name or a deeplink gives`() {
        // A new user lands on the medication tab, as the next assertion expects.
        host.registerNewUser(tolerant = true)
        assertSelectedTab(host.activities.last().getString(R.string.ega_tab_medication_title))
        val main = host.activities.last() as androidx.appcompat.app.AppCompatActivity

        // Passing a tab's display title selects that tab.
        HealthEngine.showMainTabActivityIn(main, main.getString(R.string.ega_tab_immunization_title))
        host.settle(quietMillis = 1_500)
        assertSelectedTab(main.getString(R.string.ega_tab_immunization_title))

        HealthEngine.instance.deeplinkUri = Uri.Builder().scheme("ega").authority("open").appendPath(main.getString(R.string.ega_tab_procedure_title)).build()
        // The deeplink set just before takes precedence over the name passed here: "medication" is
        // given, yet the procedure tab is expected.
        HealthEngine.showMainTabActivityIn(main, "medication")
        host.settle(quietMillis = 1_500)
        assertSelectedTab(main.getString(R.string.ega_tab_procedure_title))
    }

    @Test
    fun `documents from the camera and a PDF file are listed, opened, shared after the consent, edited and deleted`() {
        // A white 400×500 page with black horizontal lines at y = 60, 90, …, 420 (13 lines, x 40
        // to 359), so the image has content to capture and crop.
        val letter = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 60 until 440 step 30) for (x in 40 until 360) letter.setPixel(x, y, Color.BLACK)
        // The PNG's path is passed through the ega.camera property.
        System.setProperty("ega.camera", File.createTempFile("letter", ".png").apply { outputStream().use { letter.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path)
        // A minimal PDF (header, one catalog object, trailer, end marker), enough to be picked as
        // a PDF file.
        val pdf = File.createTempFile("befund", ".pdf").apply { writeText("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n") }
        host.registerNewUser("insurant-18", tolerant = true)
        host.tap("Tab document title")

        // from the camera: capture, crop, accept, no further page; an empty title can't be saved. Back first closes the type sheet.
        listOf("ega_activity_home_fab", "Icon document title").forEach { host.tap(it) }
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_000)
        // Back closed the type sheet, so its photo option is no longer on screen.
        assertFalse(host.screenText().contains("Document foto title"))
        listOf("ega_activity_home_fab", "Icon document title", "Document foto title").forEach { host.tap(it) }
        repeat(3) { host.tap("ega_hui_bottom_sheet_action_button") }
        host.tap("No")
        type(R.id.ega_document_entry_title_edit, "")
        // Expects tapping the disabled save button to fail with exactly this message while the
        // title is empty.
        assertEquals("disabled: ega_bottomsheet_fab", runCatching { host.tap("ega_bottomsheet_fab") }.exceptionOrNull()?.message)
        assertFalse(host.screenText().contains("Entry optional fields sectiontitle common"))
        type(R.id.ega_document_entry_title_edit, "Letter from Dr Aal")
        host.tap("ega_bottomsheet_fab")
        save()

        // from a file: the picker is answered with the PDF.
        listOf("ega_activity_home_fab", "Icon document title", "Document pdf title").forEach { host.tap(it) }
        // Peeks at the intent started for result without consuming it, then answers that same
        // intent with the PDF's file URI as a successful result.
        val picker = shadowOf(host.activities.last()).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(host.activities.last()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        host.settle(quietMillis = 1_500)
        type(R.id.ega_document_entry_title_edit, "Laborbefund")
        host.tap("ega_bottomsheet_fab")
        save()
        // The screen text is the failure message, so a failed check shows what was listed; JPG and
        // PDF are the two documents' type labels.
        assertTrue(host.screenText(), listOf("Letter from Dr Aal", "Laborbefund", "JPG", "PDF").all { it in host.screenText() })

        // the photo opens in the viewer; sharing it asks the document consent first.
        host.tap("Letter from Dr Aal")
        assertEquals("DocumentDetailActivity", host.activities.last().javaClass.simpleName)
        host.tap("ega_attachment_file_container")
        assertTrue(host.activities.last().findViewById<View>(com.ibm.health.ui.R.id.hui_image_viewer_image).isShown)
        // The document consent starts revoked for a new user and must read as granted once the
        // share's consent sheet is saved.
        assertEquals(ConsentStatus.REVOKED, egaDeps.communication.consentInteractor().getConsent(ConsentType.OPEN_EGA_DOC).blockingGet())
        host.tap("ega_menu_share")
        host.tap("ega_consent_checkbox")
        save()
        assertEquals(ConsentStatus.GRANTED, egaDeps.communication.consentInteractor().getConsent(ConsentType.OPEN_EGA_DOC).blockingGet())
        assertFalse(host.screenText().contains("Document agreement headline"))

        // the title and a note are changed; the document is deleted, the PDF stays.
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_500)
        host.tap("Letter from Dr Aal")
        menu("Entry edit label")
        type(R.id.ega_document_entry_title_edit, "Befund Dr Aal")
        type(R.id.ega_document_picker_note_edit, "Blutwerte")
        save()
        // Keeps only lines equal to the two strings, in screen order. "Befund Dr Aal | Blutwerte"
        // proves the title comes before the note and each appears once; a duplicate or swapped
        // order gives a different string.
        assertEquals("Befund Dr Aal | Blutwerte", host.screenText().lines().filter { it == "Befund Dr Aal" || it == "Blutwerte" }.joinToString(" | "))
        menu("Entry delete label")
        host.tap("Entry delete confirmation yes label common")
        // Waits for both conditions: the main tabs back on top and the deleted title gone from
        // them.
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" || "Befund Dr Aal" in host.screenText() }
        assertEquals("MainTabActivity", host.activities.last().javaClass.simpleName)
        assertTrue(host.screenText(), "Laborbefund" in host.screenText() && "Befund Dr Aal" !in host.screenText())
    }

    @Test
    fun `the timeline lists an appointment and a document, filtered by tab, and a user-entered item is deleted`() {
        // A plain white 300×400 page is enough here: this test only needs a document to exist.
        System.setProperty("ega.camera", File.createTempFile("page", ".png").apply {
            outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path)
        host.registerNewUser("insurant-19", tolerant = true)
        host.tap("Tab document title")
        listOf("ega_activity_home_fab", "Icon document title", "Document foto title").forEach { host.tap(it) }
        repeat(3) { host.tap("ega_hui_bottom_sheet_action_button") }
        host.tap("No")
        type(R.id.ega_document_entry_title_edit, "Letter from Dr Aal")
        host.tap("ega_bottomsheet_fab")
        save()
        listOf("ega_activity_home_fab", "Icon appointment title", "General practice", "ega_appointment_type_field", "Routine appointment").forEach { host.tap(it) }
        type(R.id.ega_appointment_doctor_field_edit, "Dr. Weber")
        save()

        // The tab shown after saving the appointment lists it but not the document; only the
        // timeline tab lists both.
        assertTrue(host.screenText(), "Dr. Weber" in host.screenText() && "Letter from Dr Aal" !in host.screenText())
        host.tap("Tab timeline title")
        assertTrue(host.screenText(), "Dr. Weber" in host.screenText() && "Letter from Dr Aal" in host.screenText())

        // The second argument selects the delete icon whose removal the next lines expect to take
        // the letter, not the appointment.
        host.tap("image_view_delete", 1)
        host.tap("Entry delete confirmation yes label common")
        host.waitWhile { "Letter from Dr Aal" in host.screenText() }
        assertTrue(host.screenText(), "Dr. Weber" in host.screenText() && "Letter from Dr Aal" !in host.screenText())
    }

    @Test
    fun `a future appointment is listed right after saving and exported to the calendar`() {
        host.registerNewUser("insurant-23", tolerant = true)
        host.tap("Tab appointment title")
        // The tab reloads its list when it is chosen: the user sees it (empty for a new user) before adding.
        host.waitWhile { "Appointment empty entry title" !in host.screenText() }
        listOf("ega_activity_home_fab", "Icon appointment title", "Dentistry", "ega_appointment_type_field", "Routine appointment").forEach { host.tap(it) }
        // Six days ahead at 09:30 keeps the appointment in the future whatever time the test runs.
        val start = LocalDate.now().plusDays(6).atTime(9, 30)
        host.activities.last().findViewById<HuiFsDateInput>(R.id.ega_appointment_date_edit).data = start.toLocalDate()
        host.activities.last().findViewById<HuiFsTimeInput>(R.id.ega_appointment_time_edit).data = start.toLocalTime()
        type(R.id.ega_appointment_doctor_field_edit, "Dr. Weber")
        save()
        host.waitWhile { "Dr. Weber" !in host.screenText() }
        assertTrue(host.screenText(), "Dr. Weber" in host.screenText())

        host.tap("Dr. Weber")
        menu("Export to calendar label")
        val calendar = host.toOtherApps.last()
        assertEquals(Intent.ACTION_EDIT to "vnd.android.cursor.item/event", calendar.action to calendar.type)
        // The calendar title joins the appointment type and the doctor.
        assertEquals("Dentistry - Dr. Weber", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The begin time is compared in epoch milliseconds in the device's zone; the default 0
        // makes a missing extra fail the check.
        assertEquals(start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun `an imported data pool is deleted from the timeline`() {
        host.call("addListener", JSObject().put("eventName", "requestConsentToken"))
        host.registerNewUser("insurant-20", tolerant = true)
        host.requestInsurerData("Datarequest dental claim", "Datarequest hospital claim")
        host.tap("ega_hui_bottom_sheet_close")
        // Both imported rows must appear, one from each requested data pool, before one pool is
        // deleted.
        host.waitWhile { "Dr. Lea Becker" !in host.screenText() || "Klinikum Nord" !in host.screenText() }
        assertTrue(host.screenText(), "Dr. Lea Becker" in host.screenText() && "Klinikum Nord" in host.screenText())

        host.tap("image_view_delete")
        // Deleting a pool first asks in its own alert before anything is removed.
        assertTrue(host.screenText(), "Datapool delete alert title common" in host.screenText())
        host.tap("Entry delete confirmation yes label common")
        // The pool's deletion goes through the backend before its rows leave the timeline: under load that outlasts a quiet spell.
        host.waitWhile { "Dr. Lea Becker" in host.screenText() }
        // Only the deleted pool's row goes; the row from the other pool stays.
        assertTrue(host.screenText(), "Dr. Lea Becker" !in host.screenText() && "Klinikum Nord" in host.screenText())
    }

    @Test
    fun `a recent imported sick leave brings an appointment suggestion, accepted and declined`() {
        host.call("addListener", JSObject().put("eventName", "requestConsentToken"))
        host.registerNewUser("insurant-21", tolerant = true)
        // The stand-in starts the recent sick leave on the day of the import (it may be yesterday by the end, near midnight).
        val importDay = java.time.LocalDate.now()
        host.requestInsurerData("Datarequest disability")
        host.tap("ega_hui_bottom_sheet_close")

        host.tap("image_view_accept")
        assertTrue(host.screenText(), "Appointment choose type title" in host.screenText())
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_000)
        host.tap("image_view_decline")
        // The declined start date is saved in the background.
        fun processed() = egaDeps.suggestion.interactor().load().blockingGet().processedStartDates
        // processedStartDates stays empty until the decline is stored, so this waits for the first
        // stored date.
        host.waitWhile { processed().isEmpty() }
        val processed = processed()
        // The range accepts any date from the import day to now. For example, an import on the
        // 10th and a check on the 11th accepts either date.
        assertTrue(processed.toString(), processed.any { it.toLocalDate() in importDay..java.time.LocalDate.now() })
    }

    @Test
    fun `a new user's timeline shows the empty entry and no untitled action card, the documents tab its card`() {
        host.registerNewUser("insurant-22", tolerant = true)
        // Collects action cards at any depth but does not search inside a card already matched.
        fun cards(v: View): List<View> = if (v.id == R.id.ega_timeline_action_card) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cards(g.getChildAt(it)) } }.orEmpty()
        host.tap("Tab timeline title")
        host.waitWhile { "Empty entry message gkv" !in host.screenText() }
        assertTrue(host.screenText(), "Empty entry message gkv" in host.screenText())
        // isShown also requires every ancestor to be visible, so a card inside a hidden tab does
        // not count.
        assertTrue(cards(host.activities.last().window.decorView).none { it.isShown })
        host.tap("Tab document title")
        // The documents tab must show at least one action card, titled as the next line checks.
        assertTrue(cards(host.activities.last().window.decorView).any { it.isShown })
        assertTrue(host.screenText(), "Document action card title" in host.screenText())
    }
}
