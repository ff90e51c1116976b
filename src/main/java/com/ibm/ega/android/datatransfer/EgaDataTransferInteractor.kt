/*
 * Declares data transfer operations on states keyed by String, with cache clearing from
 * CacheClearable.
 */
package com.ibm.ega.android.datatransfer

import arrow.core.Either

import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.models.DataTransferState

import io.reactivex.Observable
import io.reactivex.Single

interface EgaDataTransferInteractor : CacheClearable, Interactor<String, DataTransferState, EgaError> {

    /**
     * externalAccessToken defaults to null, so callers may omit it; the result is either one
     * EgaError or the list of data pools.
     */
    fun createForDataPools(
        dataPools: List<DataPool>,
        externalAccessToken: String? = null
    ): Single<Either<EgaError, List<DataPool>>>

    /**
     * With no argument, NOT_DELIVERED is used; passing ALL asks for every state.
     */
    fun listWithFilter(exportFilter: ExportFilter = ExportFilter.NOT_DELIVERED): Single<List<Either<EgaError, DataTransferState>>>

    fun markAsRead(dataTransferItem: DataTransferState.DataTransferItem): Single<DataTransferState>

    override fun connectList(): Observable<List<Either<EgaError, DataTransferState>>>
}
