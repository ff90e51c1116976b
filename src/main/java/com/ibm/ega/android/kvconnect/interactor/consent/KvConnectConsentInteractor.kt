/*
 * Implements the public consent export by passing the repository's consent history straight
 * through, without transforming it. Each list element carries either an EgaError or a Consent.
 */
package com.ibm.ega.android.kvconnect.interactor.consent

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KvConnectConsentInteractor @Inject constructor(private val repository: KVConnectRepository) : EgaKvConnectConsentInteractor {

    override fun export(): Single<List<Either<EgaError, Consent>>> {
        return repository.getConsentHistory()
    }
}
