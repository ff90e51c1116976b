/*
 * Consent kinds known to the EGA module; EgaConsentEntry maps only TERMS_AND_CONDITIONS and
 * MEDICATION_PLAN to contract types.
 */
package com.ibm.health.ega.ui.settings.information.consent

enum class EgaConsentType {
    UNKNOWN,
    TERMS_AND_CONDITIONS,
    CHECKUP,
    IMMUNIZATION,
    MEDICATION_PLAN,
    KV_CONNECT,
    DATA_PROTECTION,
    REGISTRATION,
    CARE_PROVIDER,
    CORE_DATA,
    THIRD_PARTY,
    DATA_EXCHANGE,
    OPEN_EGA_DOC,
}
