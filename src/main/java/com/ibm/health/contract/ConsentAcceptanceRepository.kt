/*
 * Contract for local, synchronous consent state per ConsentType: acceptance, stored consent
 * versions, revoking a single type, and clearing all.
 */
package com.ibm.health.contract

import com.ibm.health.common.consentmanagement.ConsentType

interface ConsentAcceptanceRepository {
    fun isConsentAccepted(consentType: ConsentType): Boolean
    fun getLocalVersion(consentType: ConsentType): String?
    fun saveLocalConsentVersion(consentType: ConsentType, consentVersion: String)
    fun revokeConsent(consentType: ConsentType)
    fun clearConsents()
}
