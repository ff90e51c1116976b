package com.ibm.health.contract

/**
 * Receives the outcome of the consent bottom sheet.
 */
interface CommonConsentCallback {
    /**
     * Called when the user exits the consent bottom-sheet
     * @param consentAccepted [Boolean] Indicates if the user granted consent
     * or not by pressing Continue or Cancel respectively.
     */
    fun onConsentBottomSheetResult(consentAccepted: Boolean)
}
