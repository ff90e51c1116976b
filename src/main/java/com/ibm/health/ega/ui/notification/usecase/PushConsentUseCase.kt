/*
 * Manages the push-notification consent through two repositories: the text repository supplies the
 * consent version to record, and the management repository stores, queries and revokes the
 * consent. Non-fatal lookup errors are absorbed and fatal ones rethrown.
 */
package com.ibm.health.ega.ui.notification.usecase

import com.elvitro.reactivestate.isFatal
import com.ibm.health.common.consentmanagement.Consent
import com.ibm.health.common.consentmanagement.ConsentState
import com.ibm.health.common.consentmanagement.ConsentStatus
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent
import java.time.ZonedDateTime

// Checks, grants and revokes the consent for push notifications
open class PushConsentUseCase(
    private val consentTextRepository: ConsentTextRepository,
    private val consentManagementRepository: ConsentManagementRepository,
) {
    suspend fun isConsentGranted(): Boolean {
        // A non-fatal failure yields false, so callers treat an unreachable repository as no
        // consent.
        return runCatching {
            consentManagementRepository.isConsentGranted(
                ConsentTypeContent.PUSH_NOTIFICATIONS
            )
        }.onFailure { if (it.isFatal()) throw it }
            .getOrElse { false }
    }

    suspend fun grantConsent() {
        val consentContent = consentTextRepository.getConsentVersion(
            ConsentTypeContent.PUSH_NOTIFICATIONS
        )
        // One timestamp is shared by the state and the consent so both record the same instant.
        val time = ZonedDateTime.now()
        val consentState = ConsentState(
            ConsentStatus.GRANTED,
            consentContent,
            time
        )

        // Validity is PERMANENT, the kind revokeConsent later looks up, and the last argument is
        // left null.
        val consent = Consent(
            consentState,
            ConsentTypeContent.PUSH_NOTIFICATIONS,
            ConsentValidity.PERMANENT,
            time,
            null
        )
        consentManagementRepository.grantConsent(consent)
    }

    suspend fun revokeConsent() {
        // Destructures the lookup result into the consent and its text version; a null result or a
        // non-fatal failure returns without revoking.
        val (consent, consentContent) = runCatching {
            consentManagementRepository.getPermanentConsent(ConsentTypeContent.PUSH_NOTIFICATIONS)
        }.onFailure { if (it.isFatal()) throw it }
            .getOrNull() ?: return

        runCatching {
            consentManagementRepository.revokeConsent(consent.type, consentContent)
        }.getOrThrow()
    }
}
