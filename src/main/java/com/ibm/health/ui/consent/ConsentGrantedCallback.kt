package com.ibm.health.ui.consent

/**
 * Interface definition to handle consent granted callback action
 */
interface ConsentGrantedCallback {
    /**
     * DocumentExportEvents inherits this so an export can continue after consent.
     */
    fun onConsentGranted()
}
