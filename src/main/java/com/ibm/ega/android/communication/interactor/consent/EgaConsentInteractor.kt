package com.ibm.ega.android.communication.interactor.consent

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.ConsentType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface for a consent interactor.
 * Implementers of that interface have to implement functions to get and store the consent of the current user.
 */
interface EgaConsentInteractor : Exportable<EgaError, Any> {

    /**
     * Get the consent of the current user.
     */
    fun getConsent(consentType: ConsentType): Single<ConsentStatus>

    /**
     * Save the fact that the consent text has been shown to the user and that it has been given by the user.
     */
    fun grantConsent(consentText: String?, consentType: ConsentType): Completable

    /**
     * Save that the current user has revoked the given consent.
     */
    fun revokeConsent(consentType: ConsentType): Completable

    /**
     * Get all possible consents.
     */
    fun list(): Single<List<Consent>>
}
