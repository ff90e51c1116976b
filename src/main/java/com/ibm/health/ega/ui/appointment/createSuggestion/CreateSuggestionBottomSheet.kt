/*
 * Wraps the destination chosen by a SuggestionStartView in a GeneralBottomSheetFragmentNav.
 */
package com.ibm.health.ega.ui.appointment.createSuggestion

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun CreateSuggestionBottomSheetNav(viewMode: SuggestionStartView) = GeneralBottomSheetFragmentNav(viewMode.nav)
