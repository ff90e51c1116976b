/*
 * Opens the document consent bottom sheet by pushing its navigation target onto the wrapped
 * navigator.
 */
package com.ibm.health.ega.ui.navigators

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.document.consent.DocumentConsentBottomSheetNav
import com.ibm.health.ui.export.ConsentNavigator

class EgaConsentNavigator(private val navigator: Navigator) : ConsentNavigator {
    override fun openDocumentConsentPopup() {
        navigator.push(DocumentConsentBottomSheetNav())
    }

    companion object {
        const val EGA_CONSENT_MGMT = "ega"
    }
}
