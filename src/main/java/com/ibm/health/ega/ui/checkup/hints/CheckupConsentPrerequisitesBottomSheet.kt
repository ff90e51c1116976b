/*
 * Builds a bottom-sheet entry that opens the checkup consent prerequisites screen.
 */
package com.ibm.health.ega.ui.checkup.hints

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CheckupConsentPrerequisitesBottomSheetNav() = GeneralBottomSheetFragmentNav(CheckupConsentPrerequisitesFragmentNav())
