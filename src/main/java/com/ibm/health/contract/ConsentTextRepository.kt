/*
 * Suspending contract for consent versions and texts per ConsentType, plus non-suspending lookups
 * of external info and content URLs; the content URL may be null.
 */
package com.ibm.health.contract

import com.ibm.health.common.consentmanagement.ConsentType

interface ConsentTextRepository {
    suspend fun isConsentVersionUpToDate(consentType: ConsentType, version: String?): Boolean
    suspend fun getConsentVersion(consentType: ConsentType): String
    suspend fun getConsent(type: ConsentType): HtmlContentTransformation
    fun getExternalInfoUrl(infoType: InfoContent): String
    fun getExternalContentUrl(consentKey: ConsentType): String?
}
