/*
 * Passes every consent call and the export straight to the injected repository, with no caching,
 * checks or error handling of its own, so errors and threading come from the repository's streams.
 */
package com.ibm.ega.android.communication.interactor.consent

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.data.repositories.consent.ConsentRepository
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.ConsentType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interactor for consent handling.
 */
internal class ConsentInteractor(private val consentRepository: ConsentRepository) : EgaConsentInteractor,
    Exportable<EgaError, Any> {

    override fun getConsent(consentType: ConsentType): Single<ConsentStatus> {
        return consentRepository.getConsent(consentType)
    }

    /**
     * A null consent text is passed on to the repository unchanged.
     */
    override fun grantConsent(consentText: String?, consentType: ConsentType): Completable {
        return consentRepository.grantConsent(consentText, consentType)
    }

    override fun revokeConsent(consentType: ConsentType): Completable {
        return consentRepository.revokeConsent(consentType)
    }

    override fun list(): Single<List<Consent>> {
        return consentRepository.list()
    }

    /**
     * Each list element is either an EgaError or an exported item, so failures can be reported per
     * element.
     */
    override fun export(): Single<List<Either<EgaError, Any>>> {
        return consentRepository.export()
    }
}
