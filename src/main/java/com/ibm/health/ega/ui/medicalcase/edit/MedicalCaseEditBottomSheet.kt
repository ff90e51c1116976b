/*
 * Wraps the medical case summary screen in a general bottom sheet navigation target, optionally
 * for an existing entry id.
 */
package com.ibm.health.ega.ui.medicalcase.edit

import com.ibm.health.ega.ui.medicalcase.entryflow.MedicalCaseSummaryFragmentNav
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicalCaseEditBottomSheetNav(entryId: String? = null): GeneralBottomSheetFragmentNav {
    val medicalCaseSummaryNav = MedicalCaseSummaryFragmentNav(entryId)
    return GeneralBottomSheetFragmentNav(medicalCaseSummaryNav)
}
