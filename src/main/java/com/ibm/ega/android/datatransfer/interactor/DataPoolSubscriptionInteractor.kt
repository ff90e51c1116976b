/*
 * Forwards data pool subscription calls to DataPoolSubscriptionRepository through one singleton
 * instance shared by every injector. Only export reshapes the repository's result; the other
 * methods return the repository's streams as they are.
 */
package com.ibm.ega.android.datatransfer.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionRepository
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataPoolSubscriptionInteractor @Inject constructor(private val repository: DataPoolSubscriptionRepository) :
    EgaDataPoolSubscriptionInteractor {

    /**
     * Wraps every exported consent in Either.Right, so the emitted list never holds a Left, and
     * repository failures can only reach the Single's error channel. For example, two DTOs become
     * two Right values in the same order.
     */
    override fun export(): Single<List<Either<EgaError, DataExchangeConsentDTO>>> =
        repository.export().map { it.map { t -> Either.Right(t) } }

    override fun list() = repository.list()

    override fun uploadMultiple(subscriptions: List<DataPoolSubscription>) =
        repository.uploadMultiple(subscriptions)

    override fun clearCache(): Completable = repository.clearCache()

    /**
     * Unlike export, refresh gets per-item Eithers from the repository, so per-subscription errors
     * pass through untouched.
     */
    override fun refresh(): Single<List<Either<EgaError, DataPoolSubscription>>> =
        repository.refresh()

}
