package com.ibm.health.ega.ui.immunization.hints

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

/**
 * Opens Immunization consent as bottom sheet.
 */
fun ImmunizationConsentBottomSheetNav() = GeneralBottomSheetFragmentNav(
    ImmunizationConsentFragmentNav(isStartedWithPrerequisites = false)
)
