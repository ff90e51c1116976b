/*
 * Builds a bottom sheet navigation entry that shows the document consent screen.
 */
package com.ibm.health.ega.ui.document.consent

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun DocumentConsentBottomSheetNav() =
    GeneralBottomSheetFragmentNav(DocumentConsentFragmentNav())
