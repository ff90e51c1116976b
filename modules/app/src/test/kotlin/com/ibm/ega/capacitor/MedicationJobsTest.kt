package com.ibm.ega.capacitor

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import org.junit.Assert.assertEquals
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
    fun `E1 E4 E3 the medication tab shows, a medication typed in is saved as active medication, a drug is found by name`() {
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

        // E3: a name too short (the harmless mistake) finds nothing; the name finds the stand-in's drug.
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
        assertEquals(1, results.adapter!!.itemCount)
    }
}
