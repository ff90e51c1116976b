package com.ibm.health.contract.components

/**
 * Consent entry that belongs to one of the modules.
 * It contains a field which describes from which modules Componente needs this specific consent and some basic data
 * that can be used for displaying.
 * Some of these fields are optional right know. However, they should be set in the future, so every module can
 * display this properly.
 */
interface ModuleConsentEntry : ConsentEntry{
    /**
     * Tells whether EPA or EGA needs this consent, while consentData carries its display texts.
     */
    val moduleSource : ConsentEntrySource
    val consentData : ModuleConsentData?
}
