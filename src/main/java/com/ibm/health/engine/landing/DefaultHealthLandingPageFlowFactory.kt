/*
 * Builds the ordered list of landing tab pages shown during onboarding, choosing the page set from
 * the login mode and from which version of the landing screen the user has already seen. The
 * public entry point picks one of two private flow builders, and each page comes from a small
 * builder that pairs a title string, an info string, the caller's bottom padding and an image into
 * a LandingTabFragmentNav. The order of entries in each list is the order the pages appear.
 */
package com.ibm.health.engine.landing

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.onboarding.HealthLandingPageFlowFactory
import com.ibm.health.engine.R
import com.ibm.health.engine.login.isEgaOnly
import com.ibm.health.ui.landing.LandingTabFragmentNav
import com.ibm.health.ui.landing.MediaContent
import com.ibm.health.ui.util.getString

/**
 * The default implementing class for the [HealthLandingPageFlowFactory] interface.
 */
object DefaultHealthLandingPageFlowFactory : HealthLandingPageFlowFactory {

    /**
     * When isEgaOnly() holds, the version seen is ignored; otherwise only a value of exactly 1 is
     * treated as an update, so 0 and 2 both yield the full five-page flow.
     */
    override fun createPageFlow(seenForEpaVersion: Int, paddingBottom: Int): List<FragmentNav> =
        if (isEgaOnly()) {
            createEgaOnlyPageFlow(paddingBottom)
        } else {
            createEpa2PageFlow(paddingBottom, seenForEpaVersion == 1)
        }

    /**
     * Two pages, data then health, with no dependence on the version seen.
     */
    private fun createEgaOnlyPageFlow(paddingBottom: Int) =
        listOf(
            createDataPage(paddingBottom),
            createHealthPage(paddingBottom),
        )

    /**
     * listOfNotNull drops the null placeholders, so with isUpdateFromEpa1 true the flow shrinks
     * from five pages to three: control, documents, representative.
     */
    private fun createEpa2PageFlow(paddingBottom: Int, isUpdateFromEpa1: Boolean = false) =
        listOfNotNull(
            if (!isUpdateFromEpa1) createDataPage(paddingBottom) else null,
            createControlPage(paddingBottom),
            if (!isUpdateFromEpa1) createHealthPage(paddingBottom) else null,
            createDocumentsPage(paddingBottom),
            createRepresentativePage(paddingBottom),
        )


    /**
     * Only this page varies its info text by mode, so the data page reads differently in the
     * two-page flow than in the five-page flow.
     */
    private fun createDataPage(paddingBottom: Int) = LandingTabFragmentNav(getString(R.string.engine_landing_screen_title_data),
        getString(if (isEgaOnly()) R.string.engine_landing_screen_info1 else R.string.engine_landing_screen_info_data),
        paddingBottom, MediaContent.Image(com.ibm.health.ui.R.drawable.ega_ic_landing_screen_data))

    private fun createControlPage(paddingBottom: Int) = LandingTabFragmentNav(getString(R.string.engine_landing_screen_title_control),
        getString(R.string.engine_landing_screen_info_control),
        paddingBottom, MediaContent.Image(com.ibm.health.ui.R.drawable.ega_ic_landing_screen_control))

    private fun createHealthPage(paddingBottom: Int) = LandingTabFragmentNav(getString(R.string.engine_landing_screen_title_health),
        getString(R.string.engine_landing_screen_info_health),
        paddingBottom, MediaContent.Image(com.ibm.health.ui.R.drawable.ega_ic_landing_screen_health))

    private fun createDocumentsPage(paddingBottom: Int) = LandingTabFragmentNav(getString(R.string.engine_landing_screen_title_important_documents),
        getString(R.string.engine_landing_screen_info_important_documents),
        paddingBottom, MediaContent.Image(com.ibm.health.ui.R.drawable.ega_ic_landing_screen_documents))

    private fun createRepresentativePage(paddingBottom: Int) = LandingTabFragmentNav(getString(R.string.engine_landing_screen_title_representative),
        getString(R.string.engine_landing_screen_info_representative),
        paddingBottom, MediaContent.Image(com.ibm.health.ui.R.drawable.ega_ic_landing_screen_representative))
}
