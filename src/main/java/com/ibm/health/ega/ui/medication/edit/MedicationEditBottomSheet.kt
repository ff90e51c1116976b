/*
 * Wraps the medication edit fragment for one entry in a general bottom sheet navigation target.
 */
package com.ibm.health.ega.ui.medication.edit

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicationEditBottomSheetNav(entryId: String): GeneralBottomSheetFragmentNav =
        GeneralBottomSheetFragmentNav(MedicationEditFragmentNav(entryId))
