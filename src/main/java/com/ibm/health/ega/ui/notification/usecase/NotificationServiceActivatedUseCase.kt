/*
 * Reports whether any of three consents is granted, checking on the IO dispatcher in order:
 * immunization, procedure, then push notifications. The first GRANTED result returns true and
 * skips the remaining lookups.
 */
package com.ibm.health.ega.ui.notification.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class NotificationServiceActivatedUseCase(
    private val immunizationConsentInteractor: EgaImmunizationConsentInteractor,
    private val procedureConsentInteractor: EgaProcedureConsentInteractor,
    private val pushConsentUseCase: PushConsentUseCase,
) {
    suspend fun isAtLeastOneServiceActivated(): Boolean = withContext(dispatchers.io) {
        immunizationConsentInteractor
            .getConsent()
            .await()
            .let {
                if (it == ConsentStatus.GRANTED) {
                    // Leaves the whole withContext block, not just the let lambda.
                    return@withContext true
                }
            }

        procedureConsentInteractor
            .getConsent()
            .await()
            .let {
                if (it == ConsentStatus.GRANTED) {
                    return@withContext true
                }
            }

        // This is the final fallback: its non-fatal lookup errors become false, while errors from
        // the two interactor awaits propagate.
        pushConsentUseCase.isConsentGranted()
    }
}
