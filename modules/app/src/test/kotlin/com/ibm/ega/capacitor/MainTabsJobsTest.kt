package com.ibm.ega.capacitor

import android.net.Uri
import com.google.android.material.tabs.TabLayout
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main tabs' and documents' jobs (C, D of the jobs list), each from a new user's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainTabsJobsTest {
    private val host = EgaHost()

    private fun selectedTab(): String {
        val tabs = host.activities.last().findViewById<TabLayout>(com.ibm.health.engine.R.id.ega_tab_layout_filter)
        return tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString()
    }

    @Test
    fun `C1 the main tabs open on the tab a name or a deeplink gives`() {
        host.registerNewUser()
        val main = host.activities.last() as androidx.appcompat.app.AppCompatActivity
        assertEquals(main.getString(R.string.ega_tab_medication_title), selectedTab())

        HealthEngine.showMainTabActivityIn(main, main.getString(R.string.ega_tab_immunization_title))
        host.settle(quietMillis = 1_500)
        assertEquals(main.getString(R.string.ega_tab_immunization_title), selectedTab())

        HealthEngine.instance.deeplinkUri = Uri.Builder().scheme("ega").authority("open").appendPath(main.getString(R.string.ega_tab_procedure_title)).build()
        HealthEngine.showMainTabActivityIn(main, "medication")
        host.settle(quietMillis = 1_500)
        assertEquals(main.getString(R.string.ega_tab_procedure_title), selectedTab())
    }
}
