/*
 * Shows a medication plan as a table inside a WebView. The JSON string given to newInstance is
 * stored in the fragment arguments and read back on each start. A bundled asset page is then
 * loaded, and once it has finished loading the JSON is passed to that page's script.
 */
package com.ibm.health.ega.ui.medication.plan.details

import android.os.Bundle
import android.webkit.WebView
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanFragmentBinding
import com.ibm.health.ui.CommonBaseFragment

class MedicationPlanDetailFragment : CommonBaseFragment() {

    companion object {
        private const val JSON_DATA = "json_data"

        /**
         * The JSON goes into the arguments Bundle rather than a field, so Android restores it when
         * it recreates the fragment.
         */
        fun newInstance(jsonData: String): MedicationPlanDetailFragment =
            MedicationPlanDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(JSON_DATA, jsonData)
                }
            }

        private const val WEB_VIEW_URL = "file:///android_asset/index.html"
    }

    private val binding by viewBinding(EgaMedicationPlanFragmentBinding::inflate)
    /**
     * This is read again on every access and throws IllegalStateException when no JSON argument is
     * present, so the fragment must be created through newInstance.
     */
    private val jsonData: String
        get() = arguments?.getString(JSON_DATA) ?: error("No JSON data was passed in")

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the page is reloaded and the table rebuilt each time the
        // fragment becomes visible again.
        showMedicationPlan(jsonData)
    }

    fun showMedicationPlan(detailsJson: String) {
        val client = object : SafeWebViewClient {
            // The buildTable call made after loading needs JavaScript turned on.
            override val javaScriptEnabled: Boolean = true

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hands the plan data to the page's table renderer once it has loaded.
                view.evaluateJavascript("javascript:buildTable($detailsJson);", null)
            }
        }

        with(binding) {
            egaMedicationPlanDetailActivityWebview.apply {
                settings.builtInZoomControls = true
                settings.displayZoomControls = false

                isScrollbarFadingEnabled = false
                // The client is attached before loadUrl so that onPageFinished already fires for
                // this first load.
                initSafe(client)
                loadUrl(WEB_VIEW_URL)
            }
        }
    }
}
