package com.ibm.health.ega.ui.immunization.hints

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

/**
 * Opens Immunization consent prerequisites as bottom sheet.
 */
fun ImmunizationConsentPrerequisitesBottomSheetNav() = GeneralBottomSheetFragmentNav(
    ImmunizationConsentPrerequisitesFragmentNav()
)
