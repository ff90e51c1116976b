/*
 * Exposes consent queries, grants and revokes for a given ConsentType by delegating to
 * ConsentNetworkDataSource. Granting checks the current status first, except for two types that
 * post unconditionally.
 */
package com.ibm.ega.android.communication.data.repositories.consent

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.ConsentType
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for querying, granting and revoking consents.
 */
@Singleton
class ConsentRepository @Inject constructor(
    private val network: ConsentNetworkDataSource
) : Exportable<EgaError, Any> {

    fun getConsent(consentType: ConsentType): Single<ConsentStatus> = network.get(consentType)

    /**
     * CARE_PROVIDER and OPEN_EGA_DOC always post, even if they are already granted. Every other
     * type is posted only when get reports REVOKED. For example, a GRANTED status completes at
     * once without a request.
     */
    fun grantConsent(consentText: String?, consentType: ConsentType): Completable = when (consentType) {
        ConsentType.CARE_PROVIDER -> network.post(consentText, consentType)
        ConsentType.OPEN_EGA_DOC -> network.post(consentText, consentType)
        else -> checkAndGrantConsent(consentText, consentType)
    }

    /**
     * Checks if the consent is already given and only allows granting of a revoked consent.
     *
     * @param consentType [ConsentType] to be granted
     */
    private fun checkAndGrantConsent(consentText: String?, consentType: ConsentType): Completable =
        getConsent(consentType)
            .filter { value -> value == ConsentStatus.REVOKED }
            .flatMapCompletable { network.post(consentText, consentType) }

    /**
     * Revoking makes no status check, so it sends a delete whatever the current state.
     */
    fun revokeConsent(consentType: ConsentType): Completable = network.delete(consentType)

    fun list(): Single<List<Consent>> = network.list()

    /**
     * The same Right-wrapped list that the data source builds from all consents.
     */
    override fun export(): Single<List<Either<EgaError, Any>>> {
        return network.export()
    }

}
