/*
 * Declares care provider operations: listing, lookup by id, and posting a provider with an
 * insurance number. In post, the outer Either fails the whole call, otherwise each response in the
 * list succeeds or fails on its own.
 */
package com.ibm.ega.android.datatransfer

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.ega.android.datatransfer.models.CareProviderResponse

import io.reactivex.Maybe
import io.reactivex.Single

interface EgaCareProviderUseCase : Exportable<EgaError, Any> {

    fun listCareProvider(): Single<Either<EgaError, List<CareProvider>>>
    /**
     * A Maybe may complete without emitting a provider.
     */
    fun getCareProvider(providerId: String): Maybe<CareProvider>

    /**
     * post care provider
     */
    fun post(
        careProvider: CareProvider,
        insuranceNumber: String
    ): Single<Either<EgaError, List<Either<EgaError, CareProviderResponse>>>>
}
