package com.ibm.ega.android.procedure

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface to check and manage user consent for procedures and appointments.
 */
interface EgaProcedureConsentInteractor : Exportable<EgaError, Consent> {

    /**
     * Returns [ConsentStatus] data object.
     * @return [Single] with [ConsentStatus]
     */
    fun getConsent(): Single<ConsentStatus>

    /**
     * Grants consent for procedures and appointments.
     * @return [Completable]
     */
    fun grantConsent(): Completable

    /**
     * Revokes consent for procedures and appointments.
     * @return [Completable]
     */
    fun revokeConsent(): Completable

}
