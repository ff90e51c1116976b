/*
 * Builds the navigation target that shows the plan-loading fragment inside a general bottom sheet.
 */
package com.ibm.health.ega.ui.medication.plan.select

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicationPlanLoadBottomSheetNav() = GeneralBottomSheetFragmentNav(
    MedicationPlanLoadFragmentNav()
)
