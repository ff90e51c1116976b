/*
 * Handles consent for procedure data by forwarding each read, grant and revocation to the activity
 * definition repository. It keeps no state of its own, so as a singleton it only shares that
 * repository. Export returns the repository's consent history as it is.
 */
package com.ibm.ega.android.procedure.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcedureConsentInteractor @Inject constructor(private val repository: ActivityDefinitionRepository) :
    EgaProcedureConsentInteractor {

    override fun getConsent(): Single<ConsentStatus> =
        repository.getConsent()

    override fun revokeConsent(): Completable =
        repository.revokeConsent()

    override fun grantConsent(): Completable =
        repository.grantConsent()

    /**
     * Each history entry is already either an error or a consent record from the repository;
     * nothing is mapped or filtered here.
     */
    override fun export(): Single<List<Either<EgaError, Consent>>> =
        repository.getConsentHistory()
}
