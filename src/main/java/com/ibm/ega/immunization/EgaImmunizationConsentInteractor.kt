/*
 * Declares a consent contract: getConsent reports the current ConsentStatus as a Single,
 * grantConsent and revokeConsent finish as Completables, and it also extends Exportable over
 * EgaError and Consent.
 */
package com.ibm.ega.immunization

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus

import io.reactivex.Completable
import io.reactivex.Single

interface EgaImmunizationConsentInteractor : Exportable<EgaError, Consent> {
    fun getConsent(): Single<ConsentStatus>
    fun grantConsent(): Completable
    fun revokeConsent(): Completable
}
