/*
 * Opens the plan detail fragment in a Robolectric activity and checks its web view. The page it
 * loads must exist among the app assets and define buildTable. Once loading finishes, the plan
 * JSON given to newInstance must be passed to that function.
 */
package com.ibm.health.ega.ui.medication

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailFragment
import com.ibm.health.ega.ui.useTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MedicationPlanPageTest {

    @Test
    fun thePlanPageIsShippedAndGetsThePlanOnceLoaded() {
        val app = useTestApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MedicationPlanDetailFragment.newInstance("""{"title":"Plan"}""")).commitNow()
        val webView = activity.findViewById<WebView>(R.id.ega_medication_plan_detail_activity_webview)
        val page = shadowOf(webView)

        val url = page.lastLoadedUrl
        // The loaded URL points into the assets, so removing the asset prefix gives the path to
        // read.
        val html = app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(html.contains("function buildTable(plan)"))
        // Robolectric does not run the page, so the finish callback is called by hand.
        page.webViewClient.onPageFinished(webView, url)
        assertEquals("javascript:buildTable({\"title\":\"Plan\"});", page.lastEvaluatedJavascript)
    }
}
