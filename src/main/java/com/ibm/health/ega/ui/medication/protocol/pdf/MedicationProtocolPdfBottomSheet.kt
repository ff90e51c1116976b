/*
 * Builds the bottom-sheet navigation target that shows the medication protocol PDF for one
 * composition id.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicationProtocolPdfBottomSheetNav(
  compositionId: String,
): GeneralBottomSheetFragmentNav = GeneralBottomSheetFragmentNav(
  fragmentNav = MedicationProtocolPdfFragmentNav(
    compositionId = compositionId,
  ),
)
