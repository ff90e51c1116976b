package com.ibm.health.ui.consent

/**
 * Thrown when the consent was aborted
 */
class ConsentAbortedException: RuntimeException("Consent was aborted")
