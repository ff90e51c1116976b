/*
 * Builds the bottom-sheet navigation target whose content is the medical ID summary screen.
 */
package com.ibm.health.ega.ui.medicalId.edit

import com.ibm.health.ega.ui.medicalId.entryflow.summary.MedicalIdSummaryFragmentNav
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicalIdEditBottomSheetNav(): GeneralBottomSheetFragmentNav =
    GeneralBottomSheetFragmentNav(MedicalIdSummaryFragmentNav())
