/*
 * Builds a bottom-sheet entry for the consent screen with the prerequisites flag false.
 */
package com.ibm.health.ega.ui.checkup.hints

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CheckupConsentBottomSheetNav() = GeneralBottomSheetFragmentNav(CheckupConsentFragmentNav(false))
