/*
 * Builds a bottom-sheet navigation target that hosts the all-input checkup fragment for the given
 * entry id.
 */
package com.ibm.health.ega.ui.checkup.edit

import com.ibm.health.ega.ui.checkup.entryflow.allinput.CheckupAllInputFragmentNav
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CheckupEditBottomSheetNav(entryId: String): GeneralBottomSheetFragmentNav =
    GeneralBottomSheetFragmentNav(CheckupAllInputFragmentNav(entryId))
