/*
 * Fetches the immunization and procedure consent statuses together and returns them as one pair.
 */
package com.ibm.health.ega.ui.settings.profile.usecases

import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

class DeleteAgeAndGenderUseCase(
    private val immunizationConsentInteractor: EgaImmunizationConsentInteractor,
    private val procedureConsentInteractor: EgaProcedureConsentInteractor
) {
    /**
     * zipWith emits the pair, immunization first, only after both Singles succeed; an error from
     * either fails the result.
     */
    fun execute(): Single<Pair<ConsentStatus, ConsentStatus>> =
        immunizationConsentInteractor.getConsent()
            .zipWith(procedureConsentInteractor.getConsent())
}
