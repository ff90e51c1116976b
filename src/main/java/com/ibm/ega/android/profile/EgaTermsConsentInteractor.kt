package com.ibm.ega.android.profile

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent
import io.reactivex.Single

/**
 * Gives access to the terms consents given before.
 */
interface EgaTermsConsentInteractor : Exportable<EgaError, Consent> {
    override fun export(): Single<List<Either<EgaError, Consent>>>
}
