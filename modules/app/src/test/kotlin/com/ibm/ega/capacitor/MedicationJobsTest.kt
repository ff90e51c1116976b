package com.ibm.ega.capacitor

import android.widget.EditText
import com.ibm.health.ega.ui.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The medication jobs (E of the jobs list), each from a new user's start through the medication tab's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MedicationJobsTest {
    private val host = EgaHost()

    @Test
    fun `E1 E4 the medication tab shows, a medication typed in is saved as active medication`() {
        host.registerNewUser()
        host.tap("Tab medication title")
        assertTrue(host.screenText().contains("Medication empty entry title"))
        host.tap("ega_activity_home_fab")
        host.tap("Icon medication title")
        host.tap("ega_bottombar_left_action")
        host.activities.last().findViewById<EditText>(R.id.ega_medication_entry_name_edit).setText("Metformin 500")
        host.tap("Yes", 1)
        host.tap("ega_bottomsheet_fab")

        assertTrue(host.screenText(), host.screenText().contains("Active medication input title Metformin 500"))
    }
}
