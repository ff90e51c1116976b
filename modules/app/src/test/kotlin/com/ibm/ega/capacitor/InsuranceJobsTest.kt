package com.ibm.ega.capacitor

import androidx.activity.ComponentActivity
import com.getcapacitor.JSObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The insurer's data request and the imported records it brings, from one new user's start (a tall screen: the timeline lays out every imported row). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class InsuranceJobsTest {
    private val host = EgaHost()

    private fun open(entry: String, detail: String): String {
        host.tap(entry)
        assertEquals(detail, host.activities.last().javaClass.simpleName)
        return host.screenText().also {
            (host.activities.last() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            host.settle(quietMillis = 1_500)
        }
    }

    @Test
    fun `requested data pools come in, the imported records open and the sick leave is deleted`() {
        // the web page listens for the plugin's consent-token requests
        host.call("addListener", JSObject().put("eventName", "requestConsentToken"))
        host.registerNewUser()
        host.requestInsurerData("Datarequest ambulant claim", "Datarequest dental claim", "Datarequest hospital claim", "Datarequest disability")
        host.tap("ega_hui_bottom_sheet_close")
        val rows = listOf("Dr. Anna Schmidt", "Dr. Lea Becker", "Klinikum Nord", "Sickleave start label")
        host.waitWhile { !rows.all { it in host.screenText() } }
        val timeline = host.screenText()
        rows.forEach { assertTrue(timeline, it in timeline) }

        assertTrue("03000 – Versichertenpauschale" in open("Dr. Anna Schmidt", "EncounterAmbulantDetailActivity"))
        assertTrue("13a – Füllung, einflächig" in open("Dr. Lea Becker", "EncounterDentalDetailActivity"))
        assertTrue("E65B - Chronisch-obstruktive Atemwegserkrankung" in open("Klinikum Nord", "EncounterHospitalDetailActivity"))
        // the sick leave is deleted from its detail (three dialogs); back on the timeline, its rows are gone
        host.tap("Sickleave start label")
        assertTrue("Arbeitsunfähigkeit" in host.screenText())
        listOf("More button a11y", "Entry delete label", "Entry delete confirmation yes label common", "Entry delete confirmation yes label common", "Ok")
            .forEach { host.tap(it) }
        // The detail closes once the deletion is through the backend, and the timeline loads again.
        host.waitWhile { host.activities.last().javaClass.simpleName != "MainTabActivity" || "Sickleave" in host.screenText() }
        assertEquals("MainTabActivity", host.activities.last().javaClass.simpleName)
        assertFalse("Sickleave" in host.screenText())
    }
}
