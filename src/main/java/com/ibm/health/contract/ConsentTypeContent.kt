/*
 * Holds shared ConsentType instances, each built from a fixed identifier string, so callers reuse
 * one constant per consent kind instead of building them from string literals.
 */
package com.ibm.health.contract

import com.ibm.health.common.consentmanagement.ConsentType

object ConsentTypeContent {
    val UNKNOWN = ConsentType("")
    val DATA_PRIVACY = ConsentType("DATA-PRIVACY")
    val CORE_DATA_AGREEMENT = ConsentType("CORE-DATA-AGREEMENT")
    val TERMS_AND_CONDITIONS = ConsentType("TERMS-AND-CONDITIONS")
    val ALVI = ConsentType("ALVI")
    val USAGE_AGREEMENT = ConsentType("USAGE-AGREEMENT")
    val SHARE_MEDICATION_PLAN = ConsentType("SHARE-MEDICATION-PLAN")
    val DX_INSURANCE_CONSUMER_EPA = ConsentType("DX-INSURANCE-CONSUMER-EPA")
    val DX_FROM_EPA = ConsentType("DX-FROM-EPA")
    val DX_FROM_EPA_PERMANENT = ConsentType("DX-FROM-EPA-PERMANENT")
    val DATA_DONATION = ConsentType("DATA-DONATION")
    val EPA_MIGRATION = ConsentType("EPA-MIGRATION")
    val AIDMINUTES_ANAMNESIS = ConsentType("AIDMINUTES-ANAMNESIS")
    val SHARE_EMERGENCY_DATASET = ConsentType("SHARE-EMERGENCY-DATASET")
    val REPRESENTATIVE_AGREEMENT = ConsentType("REPRESENTATIVE-AGREEMENT")
    val REPRESENTATIVE_TERMS = ConsentType("REPRESENTATIVE-TERMS")
    /**
     * The constant's name and its identifier string differ, so anything matching by string must
     * use the string passed here, not the name.
     */
    val NHP_TERMS = ConsentType("NATIONAL-HEALTH-PORTAL")
    val PUSH_NOTIFICATIONS = ConsentType("PUSH-NOTIFICATIONS")
}
