/*
 * Prerequisites step shown in a bottom sheet before the immunization consent. On continuing, it
 * replaces the sheet's content with the consent screen flagged as started from prerequisites, so
 * cancelling there asks for confirmation.
 */
package com.ibm.health.ega.ui.immunization.hints

import android.os.Bundle
import android.view.View

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentPrerequisitesFragment

class ImmunizationConsentPrerequisitesFragment : BaseConsentPrerequisitesFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is not hosted in a bottom sheet, the title setup is skipped.
        bottomSheet()?.let {
            it.title = getString(R.string.ega_immunization_service_agegender_title)
            it.subtitle = ""
            it.hideSideButtons()
        }
    }

    override fun navigateToConsent() {
        bottomSheet()?.presentOnBottomSheet(ImmunizationConsentFragmentNav(isStartedWithPrerequisites = true).build())
    }
}
