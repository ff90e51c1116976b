/*
 * Singleton that backs the immunization consent interface by forwarding each call to
 * ActivityDefinitionRepository. This means consent is read and changed through the same repository
 * that serves activity definitions.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationConsentInteractor @Inject constructor(
    private val repository: ActivityDefinitionRepository
) : EgaImmunizationConsentInteractor {

    override fun getConsent(): Single<ConsentStatus> = repository.getConsent()
    override fun grantConsent(): Completable = repository.grantConsent()
    override fun revokeConsent(): Completable = repository.revokeConsent()

    /**
     * Export returns the full consent history as Either values straight from the repository. It
     * does not return the current status that getConsent reports.
     */
    override fun export(): Single<List<Either<EgaError, Consent>>> = repository.getConsentHistory()

}
