package com.ibm.health.contract.components

/**
 * The source of a consent entry
 */
enum class ConsentEntrySource {
    /**
     * Names the module a ModuleConsentEntry came from, via moduleSource.
     */
    EPA, EGA
}
