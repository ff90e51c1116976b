/*
 * Declares access to data pool subscriptions. list and refresh wrap each entry in its own Either,
 * so one failure does not drop the others, while uploadMultiple returns plain subscriptions and
 * leaves errors to the Single.
 */
package com.ibm.ega.android.datatransfer

import arrow.core.Either

import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO

import io.reactivex.Single

interface EgaDataPoolSubscriptionInteractor : CacheClearable, Exportable<EgaError, DataExchangeConsentDTO> {
    /**
     * Narrows the inherited export to exchange consent DTOs, one Either each.
     */
    override fun export(): Single<List<Either<EgaError, DataExchangeConsentDTO>>>

    fun list(): Single<List<Either<EgaError, DataPoolSubscription>>>

    fun refresh(): Single<List<Either<EgaError, DataPoolSubscription>>>

    fun uploadMultiple(subscriptions: List<DataPoolSubscription>): Single<List<DataPoolSubscription>>
}
