/*
 * Suspending contract for consent records by ConsentType: fetching a permanent consent together
 * with its ETag, granting, revoking, and listing the history, optionally filtered by validity.
 */
package com.ibm.health.contract

import com.ibm.health.common.consentmanagement.Consent
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.common.http.util.EtaggedData

interface ConsentManagementRepository {
    suspend fun getPermanentConsent(consentType: ConsentType): EtaggedData<Consent>
    suspend fun isConsentGranted(consentType: ConsentType): Boolean
    suspend fun grantConsent(consent: Consent)
    /**
     * Revocation takes an ETag, such as the one returned with getPermanentConsent.
     */
    suspend fun revokeConsent(consentType: ConsentType, etag: String)
    suspend fun getConsentHistory(validityFilter: ConsentValidity? = null): List<Consent>
}
