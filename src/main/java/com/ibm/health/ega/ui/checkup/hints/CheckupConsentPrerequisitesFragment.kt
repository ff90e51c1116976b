/*
 * Shows the checkup consent prerequisites in a bottom sheet, sets the sheet header once the view
 * exists, and moves on to the consent screen inside the same sheet.
 */
package com.ibm.health.ega.ui.checkup.hints

import android.os.Bundle
import android.view.View

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.hints.BaseConsentPrerequisitesFragment

class CheckupConsentPrerequisitesFragment : BaseConsentPrerequisitesFragment() {

    override fun navigateToConsent() {
        // The true flag makes the consent screen confirm before cancelling even when nothing is
        // checked.
        bottomSheet()?.presentOnBottomSheet(CheckupConsentFragmentNav(isStartedWithPrerequisites = true).build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no bottom sheet is found the header is left unchanged.
        bottomSheet()?.apply {
            title = getString(R.string.ega_procedure_service_header_title)
            subtitle = getString(R.string.ega_procedure_service_header_hint)
            hideSideButtons()
        }
    }
}
