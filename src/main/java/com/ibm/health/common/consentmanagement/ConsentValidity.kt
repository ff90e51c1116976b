package com.ibm.health.common.consentmanagement

/**
 * The selectable validity duration per consent
 */
enum class ConsentValidity {
    /**
     * Enum constants serialize by name, so renaming one breaks stored entries.
     */
    UNKNOWN, PERMANENT, ONETIME
}
