/*
 * Opens the popup that asks the user to consent to document export.
 */
package com.ibm.health.ui.export

interface ConsentNavigator {
    fun openDocumentConsentPopup()
}
