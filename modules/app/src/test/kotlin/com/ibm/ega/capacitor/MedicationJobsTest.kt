package com.ibm.ega.capacitor

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.getcapacitor.JSObject
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.health.common.http.httpConfig
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import okhttp3.Request

/** The medication jobs, each from a new user's start through the medication tab's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MedicationJobsTest {
    private val host = EgaHost()

    @After
    fun after() = forgetEngine()

    @Test
    fun `the medication tab shows, a medication typed in is saved as active medication, a drug is found by name`() {
        host.registerNewUser(tolerant = true)
        host.tap("Tab medication title")
        assertTrue(host.screenText().contains("Medication empty entry title"))
        // a unit picked and tapped again is deselected: back from the dosage forms, the entry still has none.
        addByHand("Metformin 500") {
            repeat(2) { host.tap("Medication unit value1") }
            host.tap("ega_medication_dosage_form")
            back()
            assertEquals(null, host.activities.last().findViewById<com.ibm.health.ui.HuiFsOptionPicker>(R.id.ega_medication_unit).selectedPosition)
        }

        host.waitWhile { !host.screenText().contains("Active medication input title Metformin 500") }
        assertTrue(host.screenText(), host.screenText().contains("Active medication input title Metformin 500"))

        // a name too short (the harmless mistake) finds nothing; the name finds the stand-in's drug.
        host.tap("ega_hui_bottom_sheet_close")
        host.tap("ega_activity_home_fab")
        host.tap("Icon medication title")
        host.tap("ega_bottombar_right_action")
        val search = host.activities.last().findViewById<EditText>(com.ibm.health.ui.R.id.ega_search_field_value)
        val results = host.activities.last().findViewById<RecyclerView>(R.id.ega_list_recyclerview)
        search.setText("AS")
        host.settle(quietMillis = 1_500)
        assertEquals(0, results.adapter!!.itemCount)
        search.setText("ASS 100")
        host.settle(quietMillis = 1_500)
        host.waitWhile { results.adapter!!.itemCount == 0 }
        host.tap("ASS 100 mg Tabletten")
        host.waitWhile { !host.screenText().contains("Acetylsalicylsäure 100 mg") }
        assertTrue(host.screenText(), host.screenText().contains("Acetylsalicylsäure 100 mg"))
    }

    @Test
    fun `a medication is edited, given a daily schedule with dosages, removed from active medication and deleted`() {
        host.registerNewUser("insurant-195", tolerant = true)
        host.tap("Tab medication title")
        addByHand("Metformin 500", manufacturer = "Hexal") { text(R.id.ega_medication_package_quantity_edit, "30") }
        host.tap("ega_hui_bottom_sheet_close")

        // the detail shows the package size typed in (sent with the upload and read back from the backend);
        // its menu edits it; the saved sheet closes and the detail shows the new manufacturer.
        host.tap("Metformin 500")
        host.waitWhile { "30 Medication unit value2" !in host.screenText() }
        assertTrue(host.screenText(), host.screenText().contains("30 Medication unit value2"))
        host.tap("More button a11y")
        host.tap("Entry edit label")
        text(R.id.ega_medication_manufacturer_edit, "Ratiopharm")
        host.tap("Common form sheet label save")
        host.waitWhile { !host.screenText().contains("Ratiopharm") || host.screenText().contains("Medication edit title") }
        assertTrue(host.screenText(), host.screenText().contains("Ratiopharm") && !host.screenText().contains("Medication edit title"))

        // added to active medication with a daily interval from today, 1 in the morning and 2 in the evening.
        schedule()
        host.tap("Cancel common")
        host.waitWhile { !host.screenText().contains("Medication add active medication intake daily") }
        assertTrue(host.screenText(), host.screenText().contains("Medication add active medication intake daily"))

        // removed from active medication, then deleted: the detail closes and the tab lists nothing.
        host.tap("Medication plan delete label short")
        host.tap("Delete common")
        host.waitWhile { host.screenText().contains("Medication edit") }
        assertFalse(host.screenText().contains("Medication edit"))
        host.tap("More button a11y")
        host.tap("Entry delete label")
        host.tap("Entry delete confirmation yes label common")
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" || host.screenText().contains("Metformin") }
        assertTrue(host.screenText(), host.activities.last().javaClass.simpleName == "MainTabActivity" && !host.screenText().contains("Metformin"))
    }

    @Test
    fun `reminders switched on with push consent, an intake confirmed, reminders switched off`() {
        host.registerNewUser("insurant-1913", tolerant = true)
        host.tap("Tab medication title")
        addByHand("Ramipril 5")
        host.tap("ega_hui_bottom_sheet_close")
        host.tap("Ramipril 5")
        schedule()
        host.tap("Cancel common")
        back()
        host.waitWhile { !host.screenText().contains("Active medication dosage: 2 Einzeldosis") || rowTitle() != "Ramipril 5" }
        // the tab lists today's intakes of the active medication and, reloaded from the backend, names it in its row.
        assertTrue(host.screenText(), host.screenText().contains("Active medication dosage: 2 Einzeldosis"))
        assertEquals("Ramipril 5", rowTitle())

        // the plan card's reminder action; on, saved, the push consent accepted: the sheet shows it on again.
        host.tap("ega_right_icon_view")
        host.tap("ega_component_fs_switch_switch")
        host.tap("Common form sheet label save")
        host.tap("Ok")
        host.tap("Common service agreement confirmation label")
        host.waitWhile { !storedSchedule().startsWith("200") }
        // the schedule reached the push service stand-in, with the medication's daily intake.
        storedSchedule().let { assertTrue(it, it.startsWith("200") && "MEDICATION_INTAKE" in it && "\"schedulingSchemas\":[{" in it) }
        host.tap("ega_right_icon_view")
        host.waitWhile { reminderSwitch()?.isChecked != true }
        assertTrue(reminderSwitch()!!.isChecked)
        // The morning's reminder time set to midnight, so that its intake is past whenever this runs.
        // (the sheet's first row; the tab's morning intake below the sheet has the same label)
        host.activities.last().findViewById<ViewGroup>(R.id.ega_medication_reminder_timings_list).getChildAt(0).touch("the first reminder time")
        host.settle(quietMillis = 1_500)
        host.activities.last().findViewById<com.ibm.health.ui.HuiFsTimeInput>(R.id.ega_medication_reminder_time_edit).data = LocalTime.MIDNIGHT
        host.activities.last().window.decorView.let { it as ViewGroup }.descendants
            .last { it.id == com.ibm.health.ui.R.id.ega_hui_bottom_sheet_action_button }.touch("ega_hui_bottom_sheet_action_button")
        host.settle(quietMillis = 1_000)
        host.waitWhile { !host.screenText().contains("00:00") }
        assertTrue(host.screenText(), host.screenText().contains("00:00"))
        host.tap("ega_hui_bottom_sheet_close")

        // the detail asks for today's past intakes; confirmed, it does not ask again.
        host.tap("ega_timeline_item_card")
        host.waitWhile { !host.screenText().contains("Medication plan medication confirmation label") }
        host.tap("ega_medication_tracking_dialog_button_confirm")
        back()
        host.tap("ega_timeline_item_card")
        // (after 18:00 the evening's intake of 2 is asked for in its turn)
        assertFalse(host.screenText(), host.screenText().contains("Active medication dosage: 1 Einzeldosis"))
        back()

        // off again (confirmed in its alert).
        host.tap("ega_right_icon_view")
        host.tap("ega_component_fs_switch_switch")
        host.tap("Medication plan deactivate intake reminder deactivate btn label")
        host.tap("Common form sheet label save")
        host.tap("ega_right_icon_view")
        host.waitWhile { reminderSwitch()?.isChecked != false || !storedSchedule().startsWith("404") }
        assertFalse(reminderSwitch()!!.isChecked)
        assertEquals("404", storedSchedule().take(3))
    }

    @Test
    fun `a dispensed medication requested from the insurer opens with its claim`() {
        host.call("addListener", JSObject().put("eventName", "requestConsentToken"))
        host.registerNewUser("insurant-196", tolerant = true)
        host.requestInsurerData("Datarequest medication dispense")
        host.tap("Marcumar 3 mg Tabletten")
        host.waitWhile { !host.screenText().contains("EUR17.12") || !host.screenText().contains("00743150") }
        assertTrue(host.screenText(), host.screenText().contains("EUR17.12") && host.screenText().contains("00743150"))
    }

    private fun back() {
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(quietMillis = 1_500)
    }

    /** The reminder schedule the push service stand-in holds for the signed-in user: its status and body. */
    private fun storedSchedule(): String {
        val token = (egaDeps.communication.sessionInteractor().state.value as SessionState.SignedIn).token.token
        val url = "https://push-notification-service.${egaDeps.egaConfigProvider.config.environment.environment.baseUrl()}/schedule"
        return httpConfig.okHttpClient.newCall(Request.Builder().url(url).header("Authorization", "Bearer $token").build()).execute()
            .use { "${it.code} ${it.body?.string()}" }
    }

    private fun reminderSwitch() = host.activities.last().findViewById<android.widget.CompoundButton?>(com.ibm.health.ui.R.id.ega_component_fs_switch_switch)

    private fun rowTitle() = host.activities.last().findViewById<android.widget.TextView?>(R.id.ega_item_title)?.text?.toString()

    /**
     * From the tab's add button: [name] typed in, to be active medication (Yes); the first press of save shows the
     * optional fields ([manufacturer] typed there, then [optionals] done), the second saves.
     */
    private fun addByHand(name: String, manufacturer: String? = null, optionals: () -> Unit = {}) {
        host.tap("ega_activity_home_fab")
        host.tap("Icon medication title")
        host.tap("ega_bottombar_left_action")
        text(R.id.ega_medication_entry_name_edit, name)
        host.tap("Yes", 1)
        host.tap("ega_bottomsheet_fab")
        manufacturer?.let { text(R.id.ega_medication_manufacturer_edit, it) }
        optionals()
        host.tap("ega_bottomsheet_fab")
    }

    /** The detail's add-to-active card: a daily interval from today, 1 in the morning and 2 in the evening. */
    private fun schedule() {
        host.tap("ega_medication_detail_header_add")
        host.tap("Ok")
        host.tap("Active medication 7days")
        host.tap("intake_interval_nav")
        host.tap("Medication add active medication intake daily")
        text(R.id.intake_start_date, LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        host.tap("ega_hui_bottom_sheet_action_button", 1)
        text(R.id.ega_morning_dosage, "1")
        text(R.id.ega_evening_dosage, "2")
        host.tap("ega_intake_unit")
        host.tap("Einzeldosis")
        host.tap("ega_hui_bottom_sheet_action_button", 2)
    }

    /** Types [value] into the field [id] of the top screen (the field itself or the first one inside it). */
    private fun text(id: Int, value: String) {
        host.waitWhile { host.activities.last().findViewById<android.view.View?>(id) == null }
        val view = host.activities.last().findViewById<android.view.View>(id)
        ((view as? EditText) ?: (view as ViewGroup).descendants.filterIsInstance<EditText>().first()).setText(value)
        host.settle(quietMillis = 1_000)
    }
}
