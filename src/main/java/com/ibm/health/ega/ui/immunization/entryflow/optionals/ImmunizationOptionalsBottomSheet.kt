package com.ibm.health.ega.ui.immunization.entryflow.optionals

/**
 * Helper function to create a navigation entry for [ImmunizationOptionalsFragment].
 */
fun ImmunizationOptionalsBottomSheetNav() = ImmunizationOptionalsFragmentNav(
    isInCreateMode = true
)
